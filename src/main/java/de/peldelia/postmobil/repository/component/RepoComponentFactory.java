/*
 * Lists accessors for the app's module-level dependency containers, one per area (util, cart
 * store, listeners, state, search, post finder, filter, event bus, database session, DAOs, API).
 * RepoComponentSource forwards each call to an implementation installed at start-up.
 * RepoDataComponent overrides six of these names with containers it builds in its constructor.
 */
package de.peldelia.postmobil.repository.component;

import android.content.Context;

import de.peldelia.postmobil.repository.api.ApiComponent;
import de.peldelia.postmobil.repository.dao.DaoComponent;
import de.peldelia.postmobil.repository.dao.database.DatabaseComponent;
import de.peldelia.postmobil.repository.dao.database.SessionComponent;
import de.peldelia.postmobil.repository.cart.CartStoreComponent;
import de.peldelia.postmobil.repository.d.s.FilterComponent;
import de.peldelia.postmobil.repository.listener.ListenerComponent;
import de.peldelia.postmobil.repository.service.postfinder.PostFinderComponent;
import de.peldelia.postmobil.repository.service.state.StateComponent;
import de.peldelia.postmobil.repository.d.t.SearchComponent;
import de.peldelia.postmobil.repository.util.AppComponent;
import de.peldelia.postmobil.sharedui.component.EventBusComponent;

public interface RepoComponentFactory {

    AppComponent getUtil();
    CartStoreComponent getAnalyticsComponent();

    ListenerComponent getPromotionComponent();
    StateComponent getAccountComponent();
    SearchComponent getSettingsComponent();
    PostFinderComponent getNotificationComponent();
    FilterComponent getSearchComponent();

    EventBusComponent getSharedUiComponent();
    SessionComponent getDatabaseFactory();
    /**
     * The only accessor that takes an argument, so a caller needs an Android Context to reach the
     * database container.
     */
    DatabaseComponent createDatabase(Context context);
    DaoComponent getPreferenceStore();
    ApiComponent getConfigComponent();

}
