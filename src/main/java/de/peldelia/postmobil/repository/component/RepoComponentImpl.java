/*
 * Implements RepoComponent by wiring DAOs, REST API clients, repositories and services into one
 * object graph. Builder collects the modules, supplying defaults for four of them and requiring
 * the database and util modules. build() then runs initialize, which creates each factory in
 * dependency order from the providers made just before it. Shared objects are wrapped in
 * DoubleCheck, so each is created on first use and then reused. Getters hand out those cached
 * instances, while the two inject methods fill InitOperation and CartValidator, each with a newly
 * built DataLoader over the same cached repositories.
 */
package de.peldelia.postmobil.repository.component;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.peldelia.postmobil.repository.api.ApiModule;
import de.peldelia.postmobil.repository.api.ApiVersionApi;
import de.peldelia.postmobil.repository.api.AuxDateTimeApiFactory;
import de.peldelia.postmobil.repository.api.DateTimeApiFactory;
import de.peldelia.postmobil.repository.api.LocalDateApiFactory;
import de.peldelia.postmobil.repository.api.PlainApiFactory;
import de.peldelia.postmobil.repository.api.VersionApiFactory;
import de.peldelia.postmobil.repository.dao.BasicProductDaoFactory;
import de.peldelia.postmobil.repository.dao.CartDaoFactory;
import de.peldelia.postmobil.repository.dao.ConfiguredProductDaoFactory;
import de.peldelia.postmobil.repository.dao.CountryDaoFactory;
import de.peldelia.postmobil.repository.dao.OrderDaoFactory;
import de.peldelia.postmobil.repository.dao.OrderDao2;
import de.peldelia.postmobil.repository.dao.OrderDaoFactory2;
import de.peldelia.postmobil.repository.dao.PettyCashDao;
import de.peldelia.postmobil.repository.dao.PettyCashDaoFactory;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceDaoFactory;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceLayoutGroupDaoFactory;
import de.peldelia.postmobil.repository.dao.PostFinderItemDaoFactory;
import de.peldelia.postmobil.repository.dao.ProductCategoryDaoFactory;
import de.peldelia.postmobil.repository.dao.ProductDao;
import de.peldelia.postmobil.repository.dao.ProductDaoFactory;
import de.peldelia.postmobil.repository.dao.SalesProductDaoFactory;
import de.peldelia.postmobil.repository.dao.ShipmentItemDaoFactory;
import de.peldelia.postmobil.repository.dao.UserActivityDaoFactory;
import de.peldelia.postmobil.repository.dao.database.DatabaseModule;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.dao.database.SessionFactory;
import de.peldelia.postmobil.repository.activity.UserActivityRepository;
import de.peldelia.postmobil.repository.activity.UserActivityRepositoryFactory;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addon.AddonServiceRepositoryFactory;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepositoryFactory;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSourceFactory;
import de.peldelia.postmobil.repository.cart.CartStore;
import de.peldelia.postmobil.repository.cart.CartStoreFactory;
import de.peldelia.postmobil.repository.cart.CartStoreModule;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.category.CategoryRepositoryFactory;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.checkout.PortoCheckoutFactory;
import de.peldelia.postmobil.repository.source.configuredproduct.ConfiguredProductRepository;
import de.peldelia.postmobil.repository.source.configuredproduct.ConfiguredProductRepositoryFactory;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.country.PortoCountryRepositoryFactory;
import de.peldelia.postmobil.repository.dialog.StartDialogConfigStore;
import de.peldelia.postmobil.repository.dialog.StartDialogConfigStoreFactory;
import de.peldelia.postmobil.repository.foreigncountry.ForeignCountryDialogSource;
import de.peldelia.postmobil.repository.foreigncountry.ForeignCountryDialogSourceFactory;
import de.peldelia.postmobil.repository.handyporto.HandyportoDialogSource;
import de.peldelia.postmobil.repository.handyporto.HandyportoDialogSourceFactory;
import de.peldelia.postmobil.repository.killswitch.KillSwitchChecker;
import de.peldelia.postmobil.repository.killswitch.KillSwitchCheckerImplFactory;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.login.LoginRepositoryFactory;
import de.peldelia.postmobil.repository.logindialog.LoginDialogConfigSource;
import de.peldelia.postmobil.repository.logindialog.LoginDialogConfigSourceImplFactory;
import de.peldelia.postmobil.repository.orders.OrderManager;
import de.peldelia.postmobil.repository.orders.OrderManagerImplFactory;
import de.peldelia.postmobil.repository.orders.PdfRetrieverFactory;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepositoryFactory;
import de.peldelia.postmobil.repository.status.ShipmentService;
import de.peldelia.postmobil.repository.status.SyncServiceFactory;
import de.peldelia.postmobil.repository.service.SyncTrigger;
import de.peldelia.postmobil.repository.service.SyncTriggerFactory;
import de.peldelia.postmobil.repository.service.operations.CartValidator;
import de.peldelia.postmobil.repository.service.operations.CartValidatorInjector;
import de.peldelia.postmobil.repository.service.operations.DataLoader;
import de.peldelia.postmobil.repository.service.operations.DataLoaderFactory;
import de.peldelia.postmobil.repository.service.operations.InitOperation;
import de.peldelia.postmobil.repository.service.operations.InitOperationInjector;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.AppModule;
import de.peldelia.postmobil.repository.util.NetworkChecker;
import de.peldelia.postmobil.repository.util.NetworkCheckerFactory;
import de.peldelia.postmobil.repository.util.PicassoFactory;
import de.peldelia.postmobil.repository.util.RepositoryFactory;
import de.peldelia.postmobil.sharedui.component.EventBusModule;
import de.peldelia.postmobil.sharedui.component.ProvideEventBusFactory;
import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.api.LetterShipmentApi;
import io.swagger.client.api.ParcelShipmentApi;
import io.swagger.client.api.PortoApi;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private, so initialize has
 * always run before any getter or inject method can be reached.
 */
public final class RepoComponentImpl
        implements RepoComponent
{
    private KillSwitchCheckerImplFactory sessionCache;

    /**
     * Holds the builder's sharedUiModule (the EventBusModule), not its ApiModule; getEventBus
     * calls the module on it directly each time.
     */
    private EventBusModule appModule;
    /**
     * Not wrapped in DoubleCheck, so nothing is cached at this level; the dependents below receive
     * whatever the EventBusModule returns on each request.
     */
    private ProvideEventBusFactory eventBus;
    private ProductCategoryDaoFactory tokenDao;
    private CountryDaoFactory userDao;
    private BasicProductDaoFactory accountDao;
    private PortoAddonServiceDaoFactory addressDao;
    private ConfiguredProductDaoFactory bookingDao;
    private SalesProductDaoFactory paymentDao;
    private PortoAddonServiceLayoutGroupDaoFactory parcelDao;
    private DataLoaderFactory serviceFactory;
    private CartDaoFactory scanDao;
    private ShipmentItemDaoFactory database;
    private SyncServiceFactory contentRepository;
    private PostFinderItemDaoFactory cacheDao;
    private UserActivityDaoFactory syncDao;
    private UserActivityRepositoryFactory syncRepository;
    private LoginRepositoryFactory loginRepository;
    private PdfRetrieverFactory authRepository;
    private CategoryRepositoryFactory tokenRepository;
    private AddonServiceLayoutRepositoryFactory parcelRepository;
    private SalesProductRepositoryFactory stampRepository;
    private AddonServiceRepositoryFactory letterRepository;
    private ConfiguredProductRepositoryFactory shipmentRepository;
    private PortoCountryRepositoryFactory pickupRepository;
    private de.peldelia.postmobil.repository.source.cart.CartStoreFactory scanRepository;
    private BasicProductSourceFactory trackingRepository;
    private OrderDaoFactory notificationDao;
    private PortoCheckoutFactory notificationRepository;
    private SyncTriggerFactory serviceManager;
    private OrderManagerImplFactory authService;
    private StartDialogConfigStoreFactory sessionRepository;
    private LoginDialogConfigSourceImplFactory locationRepository;
    private ForeignCountryDialogSourceFactory errorRepository;
    private HandyportoDialogSourceFactory deviceRepository;

    /**
     * Every Provider field from here down is assigned a DoubleCheck wrapper in initialize. Each
     * one creates its object on the first get() and returns that same object afterwards, so all
     * dependents and getters of this component share it.
     */
    private Provider<DatabaseSession> databaseHelper;
    private Provider<SyncTrigger> serviceManagerProvider;
    private Provider<AppSettings> contextProvider;
    private Provider<Picasso> picassoProvider;
    private Provider<ApiVersionApi> networkProvider;
    private Provider<ParcelShipmentApi> oauthApi;
    private Provider<LetterShipmentApi> restApi;
    private Provider<OrderDao2> tokenProvider;
    private Provider<KillSwitchChecker> sessionCacheProvider;
    private Provider<AddonServiceLayoutRepository> parcelRepositoryProvider;
    private Provider<AddonServiceRepository> letterRepositoryProvider;
    private Provider<UserActivityRepository> syncRepositoryProvider;
    private Provider<ProductDao> connectivityProvider;
    private Provider<StartDialogConfigStore> sessionRepositoryProvider;
    private Provider<CategoryRepository> tokenRepositoryProvider;
    private Provider<ConfiguredProductRepository> shipmentRepositoryProvider;
    private Provider<PortoCountryRepository> pickupRepositoryProvider;
    private Provider<SalesProductRepository> stampRepositoryProvider;
    private Provider<HandyportoDialogSource> deviceRepositoryProvider;
    private Provider<BasicProductSource> trackingRepositoryProvider;
    private Provider<de.peldelia.postmobil.repository.source.cart.CartStore> scanRepositoryProvider;
    private Provider<DialogConfigurationApi> apiService;
    private Provider<ForeignCountryDialogSource> errorRepositoryProvider;
    private Provider<LoginDialogConfigSource> locationRepositoryProvider;
    private Provider<PettyCashDao> configProvider;
    private Provider<PortoApi> configApi;
    private Provider<LoginRepository> loginRepositoryProvider;
    private Provider<ShipmentService> contentRepositoryProvider;
    private Provider<NetworkChecker> preferences;
    private Provider<PortoCheckout> notificationRepositoryProvider;
    private Provider<OrderManager> authServiceProvider;
    private Provider<CartStore> analyticsProvider;

    /**
     * Only Builder.build() calls this, after it has filled in defaults or thrown for every missing
     * required module.
     */
    private RepoComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new DataLoader on every call from the six cached repositories; the loader itself is
     * not cached, so two injections get two loaders sharing the same repositories. The get() calls
     * also create any repository that has not been requested yet, together with its scoped
     * dependencies.
     */
    private DataLoader buildServiceRegistry() {
        return DataLoaderFactory.create(stampRepositoryProvider.get(),
                trackingRepositoryProvider.get(), pickupRepositoryProvider.get(),
                letterRepositoryProvider.get(), parcelRepositoryProvider.get(),
                tokenRepositoryProvider.get());
    }

    /**
     * The raw Provider casts below are what the unchecked and rawtypes warnings refer to.
     * Statement order matters: each create call receives the current value of the fields passed to
     * it, so a field read before its assignment would be handed over as null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final Builder builder) {
        // Each ApiModule-backed client (restApi, oauthApi, configApi, networkProvider, apiService)
        // is wrapped once, so every factory given the same field shares a single client.
        this.restApi = DoubleCheck.provider(
                DateTimeApiFactory.create(builder.appModule));
        this.oauthApi = DoubleCheck.provider(AuxDateTimeApiFactory.create(
                builder.appModule));
        // Assigned early because most of the repository and service factories below take it.
        this.eventBus = ProvideEventBusFactory.create(builder.sharedUiModule);
        // The one cached DatabaseSession provider; every DAO factory created on the database side
        // below receives this same provider.
        this.databaseHelper = DoubleCheck.provider(
                SessionFactory.create(builder.daoModule));
        // The shipment-item DAO factory feeds both the shipment service here and the user-activity
        // DAO further down.
        this.database = ShipmentItemDaoFactory.create(databaseHelper);
        this.preferences = DoubleCheck.provider(NetworkCheckerFactory.create(
                builder.utilModule));
        // ShipmentService needs both date-time API clients, the event bus, the shipment-item DAO
        // and the network checker, so all five must be assigned before this line.
        this.contentRepository = SyncServiceFactory.create(restApi,
                oauthApi, eventBus, database, preferences);
        this.contentRepositoryProvider = (Provider) DoubleCheck.provider(this.contentRepository);
        this.appModule = builder.sharedUiModule;
        // ProductDao comes from the DaoModule (repositoryModule), not from the database session.
        this.connectivityProvider = DoubleCheck.provider(
                ProductDaoFactory.create(builder.repositoryModule));
        this.cacheDao = PostFinderItemDaoFactory.create(
                this.databaseHelper);
        // The user-activity DAO combines the session with the product, post-finder-item and
        // shipment-item DAOs, so all three must exist first.
        this.syncDao = UserActivityDaoFactory.create(this.databaseHelper,
                connectivityProvider, cacheDao, database);
        this.syncRepository = UserActivityRepositoryFactory.create(
                this.syncDao);
        this.syncRepositoryProvider = (Provider) DoubleCheck.provider(
                this.syncRepository);
        this.configProvider = DoubleCheck.provider(PettyCashDaoFactory
                .create(builder.repositoryModule));
        this.configApi = DoubleCheck.provider(PlainApiFactory.create(builder.appModule));
        this.contextProvider = DoubleCheck.provider(RepositoryFactory.create(
                builder.utilModule));
        // Scoped so that the order manager and the checkout, which both take
        // loginRepositoryProvider, receive the same LoginRepository object.
        this.loginRepository = LoginRepositoryFactory.create(this.configProvider,
                configApi, eventBus, contextProvider);
        this.loginRepositoryProvider = (Provider) DoubleCheck.provider(loginRepository);
        this.tokenProvider = DoubleCheck.provider(OrderDaoFactory2.create(
                builder.repositoryModule));
        // The PDF retriever is left unscoped; in this graph it is only passed on to the order
        // manager below.
        this.authRepository = PdfRetrieverFactory.create(eventBus, configApi);
        this.authService = OrderManagerImplFactory.create(loginRepositoryProvider,
                tokenProvider, authRepository);
        this.authServiceProvider = (Provider) DoubleCheck.provider(authService);
        // The repository.cart CartStore comes only from the CartStoreModule and takes nothing else
        // from this graph.
        this.analyticsProvider = DoubleCheck.provider(CartStoreFactory.create(
                builder.analyticsModule));
        this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(builder.utilModule));
        this.networkProvider = DoubleCheck.provider(VersionApiFactory
                .create(builder.appModule));
        // The kill-switch checker is built from the event bus, the settings provider and the
        // version API client.
        this.sessionCache = KillSwitchCheckerImplFactory.create(
                eventBus, contextProvider, networkProvider);
        this.sessionCacheProvider = (Provider) DoubleCheck.provider(sessionCache);
        this.tokenDao = ProductCategoryDaoFactory.create(databaseHelper);
        this.tokenRepository = CategoryRepositoryFactory.create(tokenDao,
                configApi, eventBus, contextProvider);
        this.tokenRepositoryProvider = (Provider) DoubleCheck.provider(this.tokenRepository);
        // The product-catalogue DAOs are chained from here. The country DAO feeds the
        // basic-product DAO, and that together with the addon-service DAO feeds the
        // configured-product DAO, so these steps must keep their order.
        this.userDao = CountryDaoFactory.create(
                this.databaseHelper);
        this.accountDao = BasicProductDaoFactory.create(this.databaseHelper,
                this.userDao);
        this.addressDao = PortoAddonServiceDaoFactory.create(this.databaseHelper);
        this.bookingDao = ConfiguredProductDaoFactory.create(this.databaseHelper,
                accountDao, addressDao);
        this.paymentDao = SalesProductDaoFactory.create(this.databaseHelper);
        // Takes four DAOs and no API client, event bus or settings, unlike the neighbouring
        // repositories.
        this.shipmentRepository = ConfiguredProductRepositoryFactory.create(bookingDao, paymentDao,
                accountDao, addressDao);
        this.shipmentRepositoryProvider = (Provider) DoubleCheck.provider(this.shipmentRepository);
        // Same shape as the category, sales-product and addon-service repositories: one DAO,
        // configApi, the event bus and the settings provider.
        this.pickupRepository = PortoCountryRepositoryFactory.create(userDao,
                configApi, eventBus, contextProvider);
        this.pickupRepositoryProvider = DoubleCheck.provider(pickupRepository);
        this.parcelDao = PortoAddonServiceLayoutGroupDaoFactory.create(databaseHelper);
        // Besides its own layout-group DAO, the addon-layout repository also reads the
        // basic-product DAO (accountDao).
        this.parcelRepository = AddonServiceLayoutRepositoryFactory.create(
                this.parcelDao, this.accountDao, this.configApi, this.eventBus,
                this.contextProvider);
        this.parcelRepositoryProvider = (Provider) DoubleCheck.provider(parcelRepository);
        this.stampRepository = SalesProductRepositoryFactory.create(paymentDao,
                configApi, eventBus, contextProvider);
        this.stampRepositoryProvider = (Provider) DoubleCheck.provider(this.stampRepository);
        this.letterRepository = AddonServiceRepositoryFactory.create(
                this.addressDao, this.configApi, this.eventBus, this.contextProvider);
        this.letterRepositoryProvider = (Provider) DoubleCheck.provider(this.letterRepository);
        this.trackingRepository = BasicProductSourceFactory.create(accountDao, userDao,
                this.configApi, this.eventBus, this.contextProvider);
        this.trackingRepositoryProvider = (Provider) DoubleCheck.provider(trackingRepository);
        // The cart DAO is built on the configured-product DAO, so it must come after bookingDao;
        // the checkout below reuses it.
        this.scanDao = CartDaoFactory.create(this.databaseHelper, this.bookingDao);
        this.scanRepository = de.peldelia.postmobil.repository.source.cart.CartStoreFactory.create(scanDao);
        this.scanRepositoryProvider = (Provider) DoubleCheck.provider(this.scanRepository);
        this.notificationDao = OrderDaoFactory.create(
                this.databaseHelper);
        // The checkout combines the order, cart and sales-product DAOs with the scoped login
        // repository, configApi and the event bus; it takes no settings provider.
        this.notificationRepository = PortoCheckoutFactory.create(notificationDao, scanDao,
                loginRepositoryProvider, paymentDao, this.configApi, this.eventBus);
        this.notificationRepositoryProvider = DoubleCheck.provider(this.notificationRepository);
        // Provider-based DataLoader factory used only by SyncTrigger; buildServiceRegistry instead
        // calls the static create with instances that are already resolved.
        this.serviceFactory = DataLoaderFactory.create(this.stampRepositoryProvider,
                this.trackingRepositoryProvider, this.pickupRepositoryProvider,
                this.letterRepositoryProvider, this.parcelRepositoryProvider,
                this.tokenRepositoryProvider);
        // SyncTrigger also takes the source.cart CartStore, addon-service and basic-product
        // providers, so all of them and the DataLoader factory must already be assigned.
        this.serviceManager = SyncTriggerFactory.create(this.serviceFactory,
                this.scanRepositoryProvider, this.letterRepositoryProvider,
                this.trackingRepositoryProvider, this.eventBus);
        this.serviceManagerProvider = (Provider) DoubleCheck.provider(serviceManager);
        // The four dialog-config sources below share this one API client and the settings
        // provider; none of them takes the event bus.
        this.apiService = DoubleCheck.provider(LocalDateApiFactory.create(builder.appModule));
        this.sessionRepository = StartDialogConfigStoreFactory.create(
                this.contextProvider, apiService);
        this.sessionRepositoryProvider = (Provider) DoubleCheck.provider(this.sessionRepository);
        this.locationRepository = LoginDialogConfigSourceImplFactory.create(
                this.contextProvider, apiService);
        this.locationRepositoryProvider = (Provider) DoubleCheck.provider(this.locationRepository);
        this.deviceRepository = HandyportoDialogSourceFactory.create(
                this.contextProvider, apiService);
        this.deviceRepositoryProvider = (Provider) DoubleCheck.provider(this.deviceRepository);
        this.errorRepository = ForeignCountryDialogSourceFactory.create(
                this.contextProvider, apiService);
        this.errorRepositoryProvider = (Provider) DoubleCheck.provider(this.errorRepository);
    }

    /**
     * Each getter below returns its provider's cached instance. The first call creates that
     * instance and any of its scoped dependencies not yet created.
     */
    @Override
    public ShipmentService getContentRepository() {
        return contentRepositoryProvider.get();
    }

    /**
     * Not cached here: every call asks the EventBusModule again, so whether callers share one bus
     * depends on that module.
     */
    @Override
    public EventBus getEventBus() {
        return ProvideEventBusFactory.proxyProvideEventBus(this.appModule);
    }

    @Override
    public NetworkChecker getPreferences() {
        return preferences.get();
    }

    @Override
    public UserActivityRepository getSyncRepository() {
        return syncRepositoryProvider.get();
    }

    @Override
    public OrderManager getAuthService() {
        return authServiceProvider.get();
    }

    @Override
    public CartStore getAnalytics() {
        return analyticsProvider.get();
    }

    @Override
    public Picasso getPicasso() {
        return picassoProvider.get();
    }

    @Override
    public LoginRepository getLoginRepository() {
        return loginRepositoryProvider.get();
    }

    @Override
    public KillSwitchChecker getSessionCache() {
        return sessionCacheProvider.get();
    }

    @Override
    public CategoryRepository getTokenRepository() {
        return tokenRepositoryProvider.get();
    }

    @Override
    public ConfiguredProductRepository getShipmentRepository() {
        return shipmentRepositoryProvider.get();
    }

    @Override
    public PortoCountryRepository getPickupRepository() {
        return pickupRepositoryProvider.get();
    }

    @Override
    public AddonServiceLayoutRepository getParcelRepository() {
        return parcelRepositoryProvider.get();
    }

    @Override
    public SalesProductRepository getStampRepository() {
        return stampRepositoryProvider.get();
    }

    @Override
    public AddonServiceRepository getLetterRepository() {
        return letterRepositoryProvider.get();
    }

    @Override
    public BasicProductSource getTrackingRepository() {
        return trackingRepositoryProvider.get();
    }

    @Override
    public de.peldelia.postmobil.repository.source.cart.CartStore getScanRepository() {
        return scanRepositoryProvider.get();
    }

    /**
     * AppSettings comes from the util module's RepositoryFactory and is the settings provider
     * handed to most repositories above.
     */
    @Override
    public AppSettings getContext() {
        return contextProvider.get();
    }

    @Override
    public PortoCheckout getNotificationRepository() {
        return notificationRepositoryProvider.get();
    }

    @Override
    public SyncTrigger getServiceManager() {
        return serviceManagerProvider.get();
    }

    @Override
    public StartDialogConfigStore getSessionRepository() {
        return sessionRepositoryProvider.get();
    }

    @Override
    public LoginDialogConfigSource getLocationRepository() {
        return locationRepositoryProvider.get();
    }

    @Override
    public HandyportoDialogSource getDeviceRepository() {
        return deviceRepositoryProvider.get();
    }

    @Override
    public ForeignCountryDialogSource getErrorRepository() {
        return errorRepositoryProvider.get();
    }

    /**
     * Both inject overloads pass to injectMembers. Which overload runs is fixed at compile time by
     * the argument's declared type.
     */
    @Override
    public void inject(final InitOperation injectableService) {
        injectMembers(injectableService);
    }

    @Override
    public void inject(final CartValidator injectableService) {
        injectMembers(injectableService);
    }

    /**
     * Sets the DataLoader before the EventBus; the DataLoader is newly built by
     * buildServiceRegistry on each call.
     */
    private InitOperation injectMembers(final InitOperation instance) {
        InitOperationInjector.injectDataLoader(instance, buildServiceRegistry());
        InitOperationInjector.injectEventBus(instance, getEventBus());
        return instance;
    }

    /**
     * CartValidator gets a new DataLoader plus the cached source.cart CartStore, addon-service
     * repository and basic-product source. The last two are the same objects the DataLoader itself
     * was built from.
     */
    private CartValidator injectMembers(final CartValidator instance) {
        CartValidatorInjector.injectDataLoader(instance, buildServiceRegistry());
        CartValidatorInjector.injectCartRepository(instance, scanRepositoryProvider.get());
        CartValidatorInjector.injectAddonServiceRepository(instance, letterRepositoryProvider.get());
        CartValidatorInjector.injectBasicProductRepository(instance, trackingRepositoryProvider.get());
        CartValidatorInjector.injectEventBus(instance, getEventBus());
        return instance;
    }

    /**
     * Only daoModule and utilModule have setters, so the other four modules always take the
     * defaults that build() creates.
     */
    public static final class Builder {
        /**
         * Holds the ApiModule that supplies the REST API clients, despite its name.
         */
        private ApiModule appModule;
        private EventBusModule sharedUiModule;
        private DatabaseModule daoModule;
        private AppModule utilModule;
        private de.peldelia.postmobil.repository.dao.DaoModule repositoryModule;
        private CartStoreModule analyticsModule;

        private Builder() {}

        /**
         * Creates defaults for the ApiModule, EventBusModule, DaoModule and CartStoreModule, but
         * throws IllegalStateException before anything is built if the DatabaseModule or AppModule
         * is missing.
         */
        public RepoComponent build() {
            if (this.appModule == null) {
                this.appModule = new ApiModule();
            }
            if (this.sharedUiModule == null) {
                this.sharedUiModule = new EventBusModule();
            }
            // For example, builder().setUtilModule(m).build() without setDaoModule stops here,
            // with the DatabaseModule class name in the message.
            if (this.daoModule == null) {
                throw new IllegalStateException(DatabaseModule.class.getCanonicalName()
                        + " must be set");
            }
            if (this.utilModule == null) {
                throw new IllegalStateException(de.peldelia.postmobil.repository.util.AppModule.class
                        .getCanonicalName() + " must be set");
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new de.peldelia.postmobil.repository.dao
                        .DaoModule();
            }
            if (this.analyticsModule == null) {
                this.analyticsModule = new CartStoreModule();
            }
            return new RepoComponentImpl(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * at the setter rather than later in build().
         */
        public Builder setUtilModule(final AppModule utilModule) {
            this.utilModule = Preconditions.checkNotNull(utilModule);
            return this;
        }

        public Builder setDaoModule(final DatabaseModule daoModule) {
            this.daoModule = Preconditions.checkNotNull(daoModule);
            return this;
        }
    }
}
