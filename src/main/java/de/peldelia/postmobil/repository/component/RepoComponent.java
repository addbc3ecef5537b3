/*
 * Declares the repository-layer object graph: getters for ready-built repositories, stores,
 * checkers and helpers, plus two entry points that fill the fields of existing objects.
 * RepoComponentImpl in this package implements it. It builds the graph once when constructed, and
 * every getter there except getEventBus returns one cached object per component instance, so
 * callers on the same instance share state. InitOperation and CartValidator are not handed out by
 * any getter; their fields are filled through inject instead.
 */
package de.peldelia.postmobil.repository.component;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.repository.activity.UserActivityRepository;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.cart.CartStore;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.source.configuredproduct.ConfiguredProductRepository;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.dialog.StartDialogConfigStore;
import de.peldelia.postmobil.repository.foreigncountry.ForeignCountryDialogSource;
import de.peldelia.postmobil.repository.handyporto.HandyportoDialogSource;
import de.peldelia.postmobil.repository.killswitch.KillSwitchChecker;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.logindialog.LoginDialogConfigSource;
import de.peldelia.postmobil.repository.orders.OrderManager;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;
import de.peldelia.postmobil.repository.status.ShipmentService;
import de.peldelia.postmobil.repository.service.SyncTrigger;
import de.peldelia.postmobil.repository.service.operations.CartValidator;
import de.peldelia.postmobil.repository.service.operations.InitOperation;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.NetworkChecker;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Singleton;

/**
 * In RepoComponentImpl, every object returned by a getter except the EventBus sits behind a
 * DoubleCheck provider, so each is created at most once per component instance.
 */
@Singleton
public interface RepoComponent {

    /**
     * Fills fields of an instance the caller has already constructed; RepoComponentImpl gives an
     * InitOperation a newly built DataLoader and the EventBus.
     */
    void inject(InitOperation injectableService);
    void inject(CartValidator injectableService);

    /**
     * Pick a getter by its return type rather than its name: for example getAuthService yields the
     * OrderManager, getAnalytics the repository.cart CartStore and getContext the AppSettings.
     */
    ShipmentService getContentRepository();
    EventBus getEventBus();
    NetworkChecker getPreferences();
    UserActivityRepository getSyncRepository();
    OrderManager getAuthService();
    CartStore getAnalytics();
    Picasso getPicasso();
    LoginRepository getLoginRepository();
    KillSwitchChecker getSessionCache();
    CategoryRepository getTokenRepository();
    ConfiguredProductRepository getShipmentRepository();
    PortoCountryRepository getPickupRepository();
    AddonServiceLayoutRepository getParcelRepository();
    SalesProductRepository getStampRepository();
    AddonServiceRepository getLetterRepository();
    BasicProductSource getTrackingRepository();
    /**
     * Two distinct CartStore types are exposed: this one from repository.source.cart, which
     * RepoComponentImpl builds on the cart DAO, and the repository.cart one returned by
     * getAnalytics.
     */
    de.peldelia.postmobil.repository.source.cart.CartStore getScanRepository();
    AppSettings getContext();
    PortoCheckout getNotificationRepository();
    SyncTrigger getServiceManager();
    StartDialogConfigStore getSessionRepository();
    LoginDialogConfigSource getLocationRepository();
    HandyportoDialogSource getDeviceRepository();
    ForeignCountryDialogSource getErrorRepository();

}
