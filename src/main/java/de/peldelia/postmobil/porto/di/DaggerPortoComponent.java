/*
 * Implements PortoComponent by filling the porto screens' fields from a RepoComponent, an
 * AppComponent and an SmsModule handed in through the Builder. The constructor runs initialize
 * once, which wraps repository getters in small Provider classes, builds presenter factories on
 * top of them and wraps presenters, the navigator and the SMS checker in DoubleCheck, so every
 * injection through one component instance shares those objects. Each public inject overload
 * forwards to a private method that pushes values into the target through its injector class.
 * Adapters, the product configurator presenters, the dialog router, the download receiver and the
 * stamp downloader are built anew on every injection. Every value read from RepoComponent or
 * AppComponent passes through Preconditions.checkNotNull, so a null fails with
 * NullPointerException at the moment it is requested, not at build time.
 */
package de.peldelia.postmobil.porto.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.peldelia.postmobil.porto.cart.CartActivity;
import de.peldelia.postmobil.porto.cart.CartActivityInjector;
import de.peldelia.postmobil.porto.cart.CartPresenterImpl_Factory;
import de.peldelia.postmobil.porto.cart.CartRecyclerAdapter;
import de.peldelia.postmobil.porto.cart.CartRecyclerAdapter_Factory;
import de.peldelia.postmobil.porto.categorybrowser.CategoriesFragment;
import de.peldelia.postmobil.porto.categorybrowser.CategoriesFragmentMembersInjector;
import de.peldelia.postmobil.porto.categorybrowser.CategoriesPresenterImpl_Factory;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.porto.checkout.CheckoutActivityInjector;
import de.peldelia.postmobil.porto.checkout.CheckoutPresenter_Factory;
import de.peldelia.postmobil.porto.checkout.CheckoutRecyclerAdapter;
import de.peldelia.postmobil.porto.checkout.CheckoutRecyclerAdapter_Factory;
import de.peldelia.postmobil.porto.checkout.success.SuccessActivity;
import de.peldelia.postmobil.porto.checkout.success.SuccessActivityInjector;
import de.peldelia.postmobil.porto.checkout.success.SuccessContract;
import de.peldelia.postmobil.porto.checkout.success.SuccessPresenter_Factory;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.porto.navigation.PortoNavigatorFactory;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivityInjector;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorPresenter;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorPresenter2;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorPresenter_Factory;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorPresenter_Factory2;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesHelper;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesHelperFactory;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesPresenter_Factory;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivity;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivityInjector;
import de.peldelia.postmobil.porto.productconfigurator.countrychooser.CountryChooserDialogFragment;
import de.peldelia.postmobil.porto.productconfigurator.countrychooser.CountryChooserDialogFragment_MembersInjector;
import de.peldelia.postmobil.porto.productconfigurator.countrychooser.CountryChooserPresenter_Factory;
import de.peldelia.postmobil.porto.productconfigurator.countrychooser.CountryChooserRecyclerAdapter_Factory;
import de.peldelia.postmobil.porto.productconfigurator.smsoverlay.SmsOverlayActivity;
import de.peldelia.postmobil.porto.productconfigurator.smsoverlay.SmsOverlayActivityInjector;
import de.peldelia.postmobil.porto.productconfigurator.smsoverlay.SmsOverlayPresenterFactory;
import de.peldelia.postmobil.porto.shutdown.ShutdownDialogRouterImpl;
import de.peldelia.postmobil.porto.shutdown.ShutdownDialogRouterImplFactory;
import de.peldelia.postmobil.porto.shutdown.ShutdownDialogsImpl;
import de.peldelia.postmobil.porto.shutdown.ShutdownDialogsImplFactory;
import de.peldelia.postmobil.porto.util.SmsAvailabilityChecker;
import de.peldelia.postmobil.porto.util.SmsModule;
import de.peldelia.postmobil.porto.util.SmsModule_ProvideSmsAvailabilityCheckerFactory;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.service.SyncTrigger;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.StampDownloader;
import de.peldelia.postmobil.repository.util.StampDownloaderFactory;
import de.peldelia.postmobil.repository.util.StampsDownloadReceiver;
import de.peldelia.postmobil.sharedui.app.AppComponent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, since the constructor is private and build checks that
 * all three inputs were set.
 */
public final class DaggerPortoComponent implements PortoComponent {

    /**
     * Provider classes such as this one call their RepoComponent getter on every get() and cache
     * nothing; only the fields wrapped by DoubleCheck hold a single instance.
     */
    private UserProvider userProvider;

    private AccountProvider accountProvider;

    private EventBusProvider eventBusProvider;

    /**
     * Kept only so cartPresenterProvider2 can wrap it; injection reads the wrapped provider, never
     * this factory directly.
     */
    private CartPresenterImpl_Factory cartPresenterProvider;

    /**
     * The first get() creates the cart presenter and every later call returns that same object for
     * the life of this component.
     */
    private Provider cartPresenterProvider2;

    private DeviceProvider deviceProvider;

    private PreferencesProvider preferencesProvider;

    private ServiceProvider serviceProvider;

    private PortoNavigatorFactory portoNavigatorProvider;

    /**
     * One navigator shared by every screen this component injects, including
     * ProductConfiguratorActivity, where the same object is passed to injectAnalytics.
     */
    private Provider<PortoNavigator> portoNavigatorProvider2;

    /**
     * Used by the per-call builder methods and inject methods, which call repository getters
     * directly instead of going through the provider classes.
     */
    private RepoComponent repositoryModule;

    private SessionProvider sessionProvider;

    private CategoriesPresenterImpl_Factory categoriesPresenterProvider;

    private Provider categoriesPresenterProvider2;

    private CountryChooserPresenter_Factory countryChooserPresenterProvider;

    private Provider countryChooserPresenterProvider2;

    /**
     * Cached, so each configurator presenter built by productConfiguratorPresenter2 receives the
     * same SMS checker.
     */
    private Provider<SmsAvailabilityChecker> provideSmsAvailabilityCheckerProvider;

    private ProductProvider productProvider;

    private PriceProvider priceProvider;

    private TariffProvider tariffProvider;

    private AddonServicesPresenter_Factory addonServicesPresenterProvider;

    private Provider addonServicesPresenterProvider2;

    private ConfigProvider configProvider;

    private SmsOverlayPresenterFactory smsOverlayPresenterProvider;

    private Provider smsOverlayPresenterProvider2;

    private CheckoutPresenter_Factory checkoutPresenterProvider;

    private Provider checkoutPresenterProvider2;

    private SuccessPresenter_Factory successPresenterProvider;

    private Provider<SuccessContract.Presenter> successPresenterProvider2;

    /**
     * Read only by repositoryUtil, which takes the Context for the stamp downloader from here
     * rather than from RepoComponent.
     */
    private AppComponent sharedUiModule;

    /**
     * initialize relies on build having verified that the builder's three inputs are non-null.
     */
    private DaggerPortoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new adapter on each call, built with Picasso from RepoComponent; nothing is
     * cached, so each injected CartActivity gets its own adapter.
     */
    private CartRecyclerAdapter dropdownAdapter() {
        return CartRecyclerAdapter_Factory.newCartRecyclerAdapter(
                Preconditions.checkNotNull(
                        repositoryModule.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Assembles the inner configurator presenter from the stamp, pickup, tracking and letter
     * repositories plus a fresh AddonServicesHelper; it is called only from
     * productConfiguratorPresenter2.
     */
    private ProductConfiguratorPresenter productConfiguratorPresenter() {
        return ProductConfiguratorPresenter_Factory.newInstance(
                Preconditions.checkNotNull(
                        repositoryModule.getStampRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getPickupRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getTrackingRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getLetterRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                new AddonServicesHelper());
    }

    /**
     * Builds the presenter injected into ProductConfiguratorActivity from eleven arguments whose
     * order must match ProductConfiguratorPresenter_Factory2.newInstance. The inner presenter and
     * both AddonServicesHelper objects are new on each call, so one injection creates two helpers,
     * while the SMS checker comes from the cached provider.
     */
    private ProductConfiguratorPresenter2 productConfiguratorPresenter2() {
        return ProductConfiguratorPresenter_Factory2.newInstance(
                Preconditions.checkNotNull(
                        repositoryModule.getTokenRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getLetterRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getScanRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                productConfiguratorPresenter(),
                Preconditions.checkNotNull(
                        repositoryModule.getContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getPreferences(), "Cannot return null from a non-@Nullable component method"),
                provideSmsAvailabilityCheckerProvider.get(),
                Preconditions.checkNotNull(
                        repositoryModule.getParcelRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getShipmentRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getStampRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                new AddonServicesHelper());
    }

    /**
     * Creates a ShutdownDialogsImpl from the device and error repositories, a new instance every
     * call.
     */
    private ShutdownDialogsImpl priceCalculator() {
        return ShutdownDialogsImplFactory.newInstance(
                Preconditions.checkNotNull(
                        repositoryModule.getDeviceRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        repositoryModule.getErrorRepository(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps a fresh ShutdownDialogsImpl in a router that becomes ProductConfiguratorActivity's
     * dialog router; two injections share neither router nor dialogs.
     */
    private ShutdownDialogRouterImpl priceCalculatorPresenter() {
        return ShutdownDialogRouterImplFactory.newInstance(priceCalculator());
    }

    /**
     * Same pattern as dropdownAdapter but for the checkout list: a new adapter per call, built
     * with the RepoComponent's Picasso.
     */
    private CheckoutRecyclerAdapter dropdownAdapter2() {
        return CheckoutRecyclerAdapter_Factory.newCheckoutRecyclerAdapter(
                Preconditions.checkNotNull(
                        repositoryModule.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each SuccessActivity injection gets its own receiver, bound to the EventBus from
     * RepoComponent.
     */
    private StampsDownloadReceiver stampsDownloadReceiver() {
        return new StampsDownloadReceiver(
                Preconditions.checkNotNull(
                        repositoryModule.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike every other dependency here, the stamp downloader gets its Context from the
     * AppComponent.
     */
    private StampDownloader repositoryUtil() {
        return StampDownloaderFactory.newInstance(
                Preconditions.checkNotNull(
                        sharedUiModule.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The suppression covers the raw Provider casts applied to the navigator and success presenter
     * providers below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each provider class stores builder.repositoryModule and defers the getter call until
        // get(), so nothing is fetched from RepoComponent while initializing.
        this.userProvider = new UserProvider(builder.repositoryModule);

        this.accountProvider = new AccountProvider(builder.repositoryModule);

        this.eventBusProvider = new EventBusProvider(builder.repositoryModule);

        // The cart presenter factory takes the cart store, country repository and EventBus
        // providers in this parameter order.
        this.cartPresenterProvider =
                CartPresenterImpl_Factory.create(userProvider, accountProvider, eventBusProvider);

        // DoubleCheck turns the factory into a lazily created single instance for this component.
        this.cartPresenterProvider2 = DoubleCheck.provider(cartPresenterProvider);

        this.deviceProvider = new DeviceProvider(builder.repositoryModule);

        this.preferencesProvider = new PreferencesProvider(builder.repositoryModule);

        this.serviceProvider = new ServiceProvider(builder.repositoryModule);

        this.portoNavigatorProvider =
                PortoNavigatorFactory.create(deviceProvider, userProvider, preferencesProvider, serviceProvider);

        // The raw cast lets the cached provider be stored in the typed field; its unchecked
        // warning is what the annotation on this method silences.
        this.portoNavigatorProvider2 = (Provider) DoubleCheck.provider(portoNavigatorProvider);

        // Copied here for the per-call methods; the provider classes above already captured the
        // same object from the builder, so this assignment's position does not affect them.
        this.repositoryModule = builder.repositoryModule;

        this.sessionProvider = new SessionProvider(builder.repositoryModule);

        this.categoriesPresenterProvider =
                CategoriesPresenterImpl_Factory.create(sessionProvider, userProvider, eventBusProvider);

        this.categoriesPresenterProvider2 = DoubleCheck.provider(categoriesPresenterProvider);

        this.countryChooserPresenterProvider = CountryChooserPresenter_Factory.create(accountProvider);

        this.countryChooserPresenterProvider2 = DoubleCheck.provider(countryChooserPresenterProvider);

        // The only place portoModule is used: the checker comes from the SmsModule set on the
        // builder and is cached like the presenters.
        this.provideSmsAvailabilityCheckerProvider =
                DoubleCheck.provider(SmsModule_ProvideSmsAvailabilityCheckerFactory.create(builder.portoModule));

        this.productProvider = new ProductProvider(builder.repositoryModule);

        this.priceProvider = new PriceProvider(builder.repositoryModule);

        this.tariffProvider = new TariffProvider(builder.repositoryModule);

        // The product, price and tariff providers feeding this factory resolve to the tracking,
        // letter and parcel repositories of RepoComponent respectively.
        this.addonServicesPresenterProvider =
                AddonServicesPresenter_Factory.create(
                        productProvider, priceProvider, tariffProvider, AddonServicesHelperFactory.getInstance());

        this.addonServicesPresenterProvider2 = DoubleCheck.provider(addonServicesPresenterProvider);

        this.configProvider = new ConfigProvider(builder.repositoryModule);

        // The SMS overlay presenter depends only on the AppSettings supplied by configProvider.
        this.smsOverlayPresenterProvider = SmsOverlayPresenterFactory.create(configProvider);

        this.smsOverlayPresenterProvider2 = DoubleCheck.provider(smsOverlayPresenterProvider);

        // Shares the cart store, country repository and EventBus providers with the cart presenter
        // and adds the login repository through deviceProvider.
        this.checkoutPresenterProvider =
                CheckoutPresenter_Factory.create(userProvider, accountProvider, deviceProvider, eventBusProvider);

        this.checkoutPresenterProvider2 = DoubleCheck.provider(checkoutPresenterProvider);

        // The success presenter reads the PortoCheckout from preferencesProvider and the EventBus.
        this.successPresenterProvider = SuccessPresenter_Factory.create(preferencesProvider, eventBusProvider);

        this.successPresenterProvider2 = (Provider) DoubleCheck.provider(successPresenterProvider);

        // Stored last; only repositoryUtil reads it, and that runs during SuccessActivity
        // injection, after construction has finished.
        this.sharedUiModule = builder.sharedUiModule;
    }

    /**
     * Each inject overload forwards to its private counterpart and drops the returned instance.
     */
    @Override
    public void inject(CartActivity cartActivity) {
        injectCartActivity(cartActivity);
    }

    @Override
    public void inject(CategoriesFragment categoriesFragment) {
        injectCategoriesFragment(categoriesFragment);
    }

    @Override
    public void inject(CountryChooserDialogFragment countryChooserDialogFragment) {
        injectCountryChooserDialogFragment(countryChooserDialogFragment);
    }

    @Override
    public void inject(ProductConfiguratorActivity productConfiguratorActivity) {
        injectProductConfiguratorActivity(productConfiguratorActivity);
    }

    @Override
    public void inject(AddonServicesSelectorActivity addonServicesSelectorActivity) {
        injectAddonServicesSelectorActivity(addonServicesSelectorActivity);
    }

    @Override
    public void inject(SmsOverlayActivity smsOverlayActivity) {
        injectSmsOverlayActivity(smsOverlayActivity);
    }

    @Override
    public void inject(CheckoutActivity checkoutActivity) {
        injectCheckoutActivity(checkoutActivity);
    }

    @Override
    public void inject(SuccessActivity successActivity) {
        injectSuccessActivity(successActivity);
    }

    /**
     * Example: injecting two CartActivity objects gives both the same presenter and navigator but
     * two distinct adapters. The session manager is RepoComponent's service manager, fetched and
     * null-checked at call time.
     */
    private CartActivity injectCartActivity(CartActivity instance) {
        CartActivityInjector.injectPresenter(instance, cartPresenterProvider2.get());
        CartActivityInjector.injectNavigator(instance, portoNavigatorProvider2.get());
        CartActivityInjector.injectSessionManager(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.getServiceManager(), "Cannot return null from a non-@Nullable component method"));
        CartActivityInjector.injectAdapter(instance, dropdownAdapter());
        return instance;
    }

    /**
     * The fragment receives the cached categories presenter and navigator plus Picasso taken
     * straight from RepoComponent.
     */
    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
        CategoriesFragmentMembersInjector.injectPresenter(instance, categoriesPresenterProvider2.get());
        CategoriesFragmentMembersInjector.injectNavigator(instance, portoNavigatorProvider2.get());
        CategoriesFragmentMembersInjector.injectPicasso(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The presenter is shared across injections, while the adapter comes from a no-argument
     * factory method and is new each time.
     */
    private CountryChooserDialogFragment injectCountryChooserDialogFragment(CountryChooserDialogFragment instance) {
        CountryChooserDialogFragment_MembersInjector.injectPresenter(
                instance, countryChooserPresenterProvider2.get());
        CountryChooserDialogFragment_MembersInjector.injectAdapter(
                instance, CountryChooserRecyclerAdapter_Factory.newCountryChooserRecyclerAdapter());
        return instance;
    }

    /**
     * The presenter chain and dialog router are built fresh for each activity, while the navigator
     * passed as analytics is the shared one.
     */
    private ProductConfiguratorActivity injectProductConfiguratorActivity(ProductConfiguratorActivity instance) {
        ProductConfiguratorActivityInjector.injectPresenter(instance, productConfiguratorPresenter2());
        ProductConfiguratorActivityInjector.injectAnalytics(instance, portoNavigatorProvider2.get());
        ProductConfiguratorActivityInjector.injectPicasso(
                instance,
                Preconditions.checkNotNull(
                        repositoryModule.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        ProductConfiguratorActivityInjector.injectDialogRouter(instance, priceCalculatorPresenter());
        return instance;
    }

    /**
     * Both values come from cached providers, so every addon selector screen created through this
     * component shares one presenter.
     */
    private AddonServicesSelectorActivity injectAddonServicesSelectorActivity(AddonServicesSelectorActivity instance) {
        AddonServicesSelectorActivityInjector.injectPresenter(instance, addonServicesPresenterProvider2.get());
        AddonServicesSelectorActivityInjector.injectNavigator(instance, portoNavigatorProvider2.get());
        return instance;
    }

    /**
     * Receives only the cached SMS overlay presenter.
     */
    private SmsOverlayActivity injectSmsOverlayActivity(SmsOverlayActivity instance) {
        SmsOverlayActivityInjector.injectPresenter(instance, smsOverlayPresenterProvider2.get());
        return instance;
    }

    /**
     * Presenter and navigator are shared; the checkout adapter is new for each activity.
     */
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
        CheckoutActivityInjector.injectPresenter(instance, checkoutPresenterProvider2.get());
        CheckoutActivityInjector.injectNavigator(instance, portoNavigatorProvider2.get());
        CheckoutActivityInjector.injectAdapter(instance, dropdownAdapter2());
        return instance;
    }

    /**
     * The receiver and the stamp downloader are created per injection; the downloader is set
     * through injectPdfSharer.
     */
    private SuccessActivity injectSuccessActivity(SuccessActivity instance) {
        SuccessActivityInjector.injectPresenter(instance, successPresenterProvider2.get());
        SuccessActivityInjector.injectNavigator(instance, portoNavigatorProvider2.get());
        SuccessActivityInjector.injectStampsDownloadReceiver(instance, stampsDownloadReceiver());
        SuccessActivityInjector.injectPdfSharer(instance, repositoryUtil());
        return instance;
    }

    /**
     * Supplies AppSettings by calling repositoryModule.getContext() on every get(), throwing
     * NullPointerException if that returns null.
     */
    private static class ConfigProvider implements Provider<AppSettings> {
        private final RepoComponent repositoryModule;

        ConfigProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public AppSettings get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the addon service layout repository from getParcelRepository(), fetched again on
     * each get().
     */
    private static class TariffProvider
            implements Provider<AddonServiceLayoutRepository> {
        private final RepoComponent repositoryModule;

        TariffProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public AddonServiceLayoutRepository get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getParcelRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the addon service repository from getLetterRepository() on each get().
     */
    private static class PriceProvider implements Provider<AddonServiceRepository> {
        private final RepoComponent repositoryModule;

        PriceProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public AddonServiceRepository get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getLetterRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the basic product source from getTrackingRepository() on each get().
     */
    private static class ProductProvider implements Provider<BasicProductSource> {
        private final RepoComponent repositoryModule;

        ProductProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public BasicProductSource get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getTrackingRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the category repository from getTokenRepository() on each get().
     */
    private static class SessionProvider implements Provider<CategoryRepository> {
        private final RepoComponent repositoryModule;

        SessionProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public CategoryRepository get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getTokenRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the SyncTrigger from getServiceManager(), the same getter CartActivity's session
     * manager comes from.
     */
    private static class ServiceProvider implements Provider<SyncTrigger> {
        private final RepoComponent repositoryModule;

        ServiceProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public SyncTrigger get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getServiceManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies PortoCheckout from getNotificationRepository() on each get().
     */
    private static class PreferencesProvider implements Provider<PortoCheckout> {
        private final RepoComponent repositoryModule;

        PreferencesProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public PortoCheckout get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getNotificationRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the login repository from getLoginRepository() on each get().
     */
    private static class DeviceProvider implements Provider<LoginRepository> {
        private final RepoComponent repositoryModule;

        DeviceProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public LoginRepository get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getLoginRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies RepoComponent's EventBus; the cart, categories, checkout and success presenters all
     * draw on this provider.
     */
    private static class EventBusProvider implements Provider<EventBus> {
        private final RepoComponent repositoryModule;

        EventBusProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public EventBus get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getEventBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the country repository from getPickupRepository() on each get().
     */
    private static class AccountProvider implements Provider<PortoCountryRepository> {
        private final RepoComponent repositoryModule;

        AccountProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public PortoCountryRepository get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getPickupRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the cart store from getScanRepository() on each get().
     */
    private static class UserProvider implements Provider<CartStore> {
        private final RepoComponent repositoryModule;

        UserProvider(RepoComponent repositoryModule) {
            this.repositoryModule = repositoryModule;
        }

        @Override
        public CartStore get() {
            return Preconditions.checkNotNull(
                    repositoryModule.getScanRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the three inputs; each setter rejects null at once and returns the builder so calls
     * can be chained.
     */
    public static final class Builder {

        private SmsModule portoModule;

        private RepoComponent repositoryModule;

        private AppComponent sharedUiModule;

        private Builder() {}

        /**
         * Checks run in the order SmsModule, RepoComponent, AppComponent and report the first
         * missing one. Example: with only repositoryModule and sharedUiModule set, build throws
         * IllegalStateException whose message is SmsModule's canonical class name followed by "
         * must be set".
         */
        public PortoComponent build() {
            if (portoModule == null) {
                throw new IllegalStateException(SmsModule.class.getCanonicalName() + " must be set");
            }
            if (repositoryModule == null) {
                throw new IllegalStateException(RepoComponent.class.getCanonicalName() + " must be set");
            }
            if (sharedUiModule == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPortoComponent(this);
        }

        public Builder portoModule(SmsModule portoModule) {
            // A null argument throws NullPointerException here, so build's checks only catch a
            // setter that was never called.
            this.portoModule = Preconditions.checkNotNull(portoModule);
            return this;
        }

        public Builder repositoryModule(RepoComponent repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder sharedUiModule(AppComponent sharedUiModule) {
            this.sharedUiModule = Preconditions.checkNotNull(sharedUiModule);
            return this;
        }
    }
}
