/*
 * Builds eight module-level dependency containers eagerly in its constructor and keeps them for
 * the object's lifetime. Six of them are returned by the overriding getters below, and each call
 * gives back the same instance. Because nothing is created lazily, the cost of building every
 * container is paid when this object is constructed.
 */
package de.peldelia.postmobil.repository.component;

import de.peldelia.postmobil.repository.cart.CartStoreComponent;
import de.peldelia.postmobil.repository.cart.DaggerCartStoreComponent;
import de.peldelia.postmobil.repository.d.s.FilterComponent;
import de.peldelia.postmobil.repository.d.s.FilterComponentImpl;
import de.peldelia.postmobil.repository.listener.DaggerListenerComponent;
import de.peldelia.postmobil.repository.listener.ListenerComponent;
import de.peldelia.postmobil.repository.service.postfinder.PostFinderComponent;
import de.peldelia.postmobil.repository.service.postfinder.PostFinderComponentImpl;
import de.peldelia.postmobil.repository.service.state.StateComponent;
import de.peldelia.postmobil.repository.service.state.StateComponentImpl;
import de.peldelia.postmobil.repository.d.t.SearchComponent;
import de.peldelia.postmobil.repository.d.t.SearchComponentImpl;
import de.peldelia.postmobil.repository.service.storage.StorageComponent;
import de.peldelia.postmobil.repository.service.storage.StorageComponentImpl;
import de.peldelia.postmobil.repository.store.DaggerStoreComponent;
import de.peldelia.postmobil.repository.store.ScopedDataStore;

public class RepoDataComponent extends BaseComponents {

    private final CartStoreComponent analytics;
    private final ListenerComponent promotion;
    private final StateComponent account;
    private final ScopedDataStore cart;
    private final StorageComponent profile;
    private final SearchComponent settings;
    private final PostFinderComponent notifications;
    private final FilterComponent search;

    /**
     * Every container is created here whether or not it is ever requested, and no module is passed
     * to any of the builders.
     */
    public RepoDataComponent() {
        analytics = DaggerCartStoreComponent.builder().build();
        promotion = DaggerListenerComponent.builder().build();
        account = StateComponentImpl.builder().build();
        cart = DaggerStoreComponent.newBuilder().build();
        profile = StorageComponentImpl.builder().build();
        settings = SearchComponentImpl.builder().build();
        notifications = PostFinderComponentImpl.builder().build();
        search = FilterComponentImpl.builder().build();
    }

    /**
     * Returns the field directly with no lazy creation or null case, since the constructor
     * assigned every field before this can be called.
     */
    @Override
    public CartStoreComponent getAnalyticsComponent() {
        return analytics;
    }

    @Override
    public ListenerComponent getPromotionComponent() {
        return promotion;
    }

    @Override
    public StateComponent getAccountComponent() {
        return account;
    }

    @Override
    public SearchComponent getSettingsComponent() {
        return settings;
    }

    @Override
    public PostFinderComponent getNotificationComponent() {
        return notifications;
    }

    @Override
    public FilterComponent getSearchComponent() {
        return search;
    }

}
