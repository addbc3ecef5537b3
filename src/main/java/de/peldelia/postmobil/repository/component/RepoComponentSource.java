/*
 * Static hand-off point for a RepoComponentFactory. Start-up code installs an implementation with
 * setComponentFactory, and each RepoComponentSource then forwards every accessor to the
 * implementation it captured when it was constructed. Call order matters: the constructor fails
 * unless a factory is already installed, and installing another one later leaves existing
 * instances on the old one.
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

public final class RepoComponentSource implements RepoComponentFactory {

    /**
     * Process-wide slot shared by all instances; it stays null until setComponentFactory is
     * called.
     */
    private static RepoComponentFactory factory;
    /**
     * Final copy taken in the constructor; the accessors call it without a null check because the
     * constructor's guard already rules null out.
     */
    private final RepoComponentFactory delegate;

    public RepoComponentSource() {
        // Fails fast with IllegalStateException instead of creating an instance whose delegate is
        // null.
        if (factory == null) {
            throw new IllegalStateException("Call RepoComponentSource.setComponentFactory() before calling new RepoComponentSource()");
        }
        delegate = factory;
    }

    /**
     * Sets the factory that every instance created afterwards delegates to.
     */
    public static void setComponentFactory(RepoComponentFactory factory) {
        // A null argument is accepted here, but the next constructor call then throws.
        RepoComponentSource.factory = factory;
    }

    @Override
    public AppComponent getUtil() {
        return delegate.getUtil();
    }

    @Override
    public CartStoreComponent getAnalyticsComponent() {
        return delegate.getAnalyticsComponent();
    }

    @Override
    public ListenerComponent getPromotionComponent() {
        return delegate.getPromotionComponent();
    }

    @Override
    public StateComponent getAccountComponent() {
        return delegate.getAccountComponent();
    }

    @Override
    public SearchComponent getSettingsComponent() {
        return delegate.getSettingsComponent();
    }

    @Override
    public PostFinderComponent getNotificationComponent() {
        return delegate.getNotificationComponent();
    }

    @Override
    public FilterComponent getSearchComponent() {
        return delegate.getSearchComponent();
    }

    @Override
    public EventBusComponent getSharedUiComponent() {
        return delegate.getSharedUiComponent();
    }

    @Override
    public SessionComponent getDatabaseFactory() {
        return delegate.getDatabaseFactory();
    }

    /**
     * Passes the Context through unchanged; the only forwarding method that takes an argument.
     */
    @Override
    public DatabaseComponent createDatabase(Context context) {
        return delegate.createDatabase(context);
    }

    @Override
    public DaoComponent getPreferenceStore() {
        return delegate.getPreferenceStore();
    }

    @Override
    public ApiComponent getConfigComponent() {
        return delegate.getConfigComponent();
    }

}
