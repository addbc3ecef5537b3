/*
 * Stands in for a built RepoComponent where one is expected, swapping a single dependency. Every
 * getter and both inject overloads forward to the wrapped component, except getAnalytics, which
 * returns the cart store of the analytics component of a RepoComponentSource. Both collaborators
 * are set in the constructor and never reassigned in this class. App hands this wrapper to the
 * account component, while the other feature components receive the wrapped component itself.
 */
package de.peldelia.postmobil_.di;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.repository.activity.UserActivityRepository;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.cart.CartStore;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.configuredproduct.ConfiguredProductRepository;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;
import de.peldelia.postmobil.repository.dialog.StartDialogConfigStore;
import de.peldelia.postmobil.repository.foreigncountry.ForeignCountryDialogSource;
import de.peldelia.postmobil.repository.handyporto.HandyportoDialogSource;
import de.peldelia.postmobil.repository.killswitch.KillSwitchChecker;
import de.peldelia.postmobil.repository.logindialog.LoginDialogConfigSource;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.orders.OrderManager;
import de.peldelia.postmobil.repository.service.SyncTrigger;
import de.peldelia.postmobil.repository.service.operations.CartValidator;
import de.peldelia.postmobil.repository.service.operations.InitOperation;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.status.ShipmentService;
import de.peldelia.postmobil.repository.util.NetworkChecker;

import org.greenrobot.eventbus.EventBus;

public class RepositoryDelegate implements RepoComponent  {

    /**
     * Receives every call except getAnalytics; in App it is the repository component built from
     * the app and database modules, so users of this delegate reach the same component the other
     * feature components were built with.
     */
    private RepoComponent delegate;

    /**
     * Used only by getAnalytics; no other method reads it.
     */
    private RepoComponentSource dataLayer;

    /**
     * No null checks: a null delegate makes each forwarding method throw NullPointerException when
     * called, and a null dataLayer does the same for getAnalytics.
     */
    public RepositoryDelegate(RepoComponent delegate, RepoComponentSource dataLayer) {
        this.delegate = delegate;
        this.dataLayer = dataLayer;
    }

    @Override
    public ShipmentService getContentRepository() {
        return delegate.getContentRepository();
    }

    @Override
    public EventBus getEventBus() {
        return delegate.getEventBus();
    }

    @Override
    public NetworkChecker getPreferences() {
        return delegate.getPreferences();
    }

    @Override
    public UserActivityRepository getSyncRepository() {
        // Forwards unchanged, so callers get what the wrapped component returns, from the same
        // getter App calls to find the listener it registers on several sources.
        return delegate.getSyncRepository();
    }

    @Override
    public OrderManager getAuthService() {
        return delegate.getAuthService();
    }

    /**
     * The one method that does not forward: the cart store comes from the analytics component of
     * dataLayer, not from the wrapped component, so it can differ from what the wrapped component
     * would hand out.
     */
    @Override
    public CartStore getAnalytics() {
        return dataLayer.getAnalyticsComponent().getCartStore();
    }

    @Override
    public Picasso getPicasso() {
        return delegate.getPicasso();
    }

    @Override
    public LoginRepository getLoginRepository() {
        return delegate.getLoginRepository();
    }

    @Override
    public KillSwitchChecker getSessionCache() {
        return delegate.getSessionCache();
    }

    @Override
    public CategoryRepository getTokenRepository() {
        return delegate.getTokenRepository();
    }

    @Override
    public ConfiguredProductRepository getShipmentRepository() {
        return delegate.getShipmentRepository();
    }

    @Override
    public PortoCountryRepository getPickupRepository() {
        return delegate.getPickupRepository();
    }

    @Override
    public AddonServiceLayoutRepository getParcelRepository() {
        return delegate.getParcelRepository();
    }

    @Override
    public SalesProductRepository getStampRepository() {
        return delegate.getStampRepository();
    }

    @Override
    public AddonServiceRepository getLetterRepository() {
        return delegate.getLetterRepository();
    }

    @Override
    public BasicProductSource getTrackingRepository() {
        return delegate.getTrackingRepository();
    }

    /**
     * Returns the CartStore from the source.cart package, a different type from the cart.CartStore
     * returned by getAnalytics, hence the qualified name.
     */
    @Override
    public de.peldelia.postmobil.repository.source.cart.CartStore getScanRepository() {
        return delegate.getScanRepository();
    }

    /**
     * App calls this same getter on the wrapped component to count app starts and to store
     * feedback request data, so callers here see those same settings.
     */
    @Override
    public AppSettings getContext() {
        return delegate.getContext();
    }

    @Override
    public PortoCheckout getNotificationRepository() {
        return delegate.getNotificationRepository();
    }

    @Override
    public StartDialogConfigStore getSessionRepository() {
        return delegate.getSessionRepository();
    }

    @Override
    public LoginDialogConfigSource getLocationRepository() {
        return delegate.getLocationRepository();
    }

    @Override
    public HandyportoDialogSource getDeviceRepository() {
        return delegate.getDeviceRepository();
    }

    @Override
    public ForeignCountryDialogSource getErrorRepository() {
        return delegate.getErrorRepository();
    }

    @Override
    public SyncTrigger getServiceManager() {
        return delegate.getServiceManager();
    }

    /**
     * Both inject overloads pass the target to the wrapped component, so the fields it fills come
     * from that component and never from dataLayer.
     */
    @Override
    public void inject(InitOperation target) {
        delegate.inject(target);
    }

    @Override
    public void inject(CartValidator target) {
        delegate.inject(target);
    }
}
