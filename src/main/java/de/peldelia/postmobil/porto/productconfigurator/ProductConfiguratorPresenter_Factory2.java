/*
 * Creates ProductConfiguratorPresenter2 instances for Dagger. The factory holds one Provider per
 * constructor dependency, and on each get call it asks every provider for a value and passes the
 * eleven results to the constructor in parameter order. newInstance builds the same presenter from
 * ready-made values without any providers. Whether two presenters share a dependency depends only
 * on what each provider returns.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import javax.inject.Provider;

import dagger.internal.Factory;
import de.peldelia.postmobil.porto.util.SmsAvailabilityChecker;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesHelper;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.source.configuredproduct.ConfiguredProductRepository;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.NetworkChecker;

/**
 * Implements Dagger's Factory, so a component can obtain a new presenter by calling get.
 */
public final class ProductConfiguratorPresenter_Factory2 implements Factory<ProductConfiguratorPresenter2> {
  /**
   * These providers are given to the constructor.
   */
  private Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Supplies the repository the presenter uses to turn add-on ids into add-on services.
   */
  private Provider<AddonServiceRepository> addOnServiceRepositoryProvider;

  /**
   * Supplies the cart store that the presenter reads and saves when products are added or
   * replaced.
   */
  private Provider<CartStore> cartRepositoryProvider;

  /**
   * Supplies the configurator object that each new presenter will drive and receive callbacks
   * from.
   */
  private Provider<ProductConfiguratorPresenter> configuratorProvider;

  private Provider<AppSettings> userSettingsProvider;

  private Provider<NetworkChecker> networkStateProvider;

  private Provider<SmsAvailabilityChecker> smsFeatureProvider;

  /**
   * Supplies the layout repository that the presenter queries for add-on layout groups.
   */
  private Provider<AddonServiceLayoutRepository> addOnLayoutRepositoryProvider;

  /**
   * Supplies the repository used to look up a saved configured product by its id.
   */
  private Provider<ConfiguredProductRepository> configuredProductRepositoryProvider;

  private Provider<SalesProductRepository> salesProductRepositoryProvider;

  private Provider<AddonServicesHelper> addOnServiceMapperProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public ProductConfiguratorPresenter_Factory2(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AddonServiceRepository> addOnServiceRepositoryProvider,
      Provider<CartStore> cartRepositoryProvider,
      Provider<ProductConfiguratorPresenter> configuratorProvider,
      Provider<AppSettings> userSettingsProvider,
      Provider<NetworkChecker> networkStateProvider,
      Provider<SmsAvailabilityChecker> smsFeatureProvider,
      Provider<AddonServiceLayoutRepository> addOnLayoutRepositoryProvider,
      Provider<ConfiguredProductRepository> configuredProductRepositoryProvider,
      Provider<SalesProductRepository> salesProductRepositoryProvider,
      Provider<AddonServicesHelper> addOnServiceMapperProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.addOnServiceRepositoryProvider = addOnServiceRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.configuratorProvider = configuratorProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.networkStateProvider = networkStateProvider;
    this.smsFeatureProvider = smsFeatureProvider;
    this.addOnLayoutRepositoryProvider = addOnLayoutRepositoryProvider;
    this.configuredProductRepositoryProvider = configuredProductRepositoryProvider;
    this.salesProductRepositoryProvider = salesProductRepositoryProvider;
    this.addOnServiceMapperProvider = addOnServiceMapperProvider;
  }

  @Override
  public ProductConfiguratorPresenter2 get() {
    // Asks each provider for a value once per call, in the same order as the presenter's
    // constructor parameters, so every call yields a new presenter.
    return new ProductConfiguratorPresenter2(
        categoryRepositoryProvider.get(),
        addOnServiceRepositoryProvider.get(),
        cartRepositoryProvider.get(),
        configuratorProvider.get(),
        userSettingsProvider.get(),
        networkStateProvider.get(),
        smsFeatureProvider.get(),
        addOnLayoutRepositoryProvider.get(),
        configuredProductRepositoryProvider.get(),
        salesProductRepositoryProvider.get(),
        addOnServiceMapperProvider.get());
  }

  /**
   * Builds a presenter from values that are already resolved, for callers that do not go through
   * providers.
   */
  public static ProductConfiguratorPresenter2 newInstance(
      CategoryRepository categoryRepository,
      AddonServiceRepository addOnServiceRepository,
      CartStore cartRepository,
      ProductConfiguratorPresenter configurator,
      AppSettings userSettings,
      NetworkChecker networkState,
      SmsAvailabilityChecker smsFeature,
      AddonServiceLayoutRepository addOnLayoutRepository,
      ConfiguredProductRepository configuredProductRepository,
      SalesProductRepository salesProductRepository,
      AddonServicesHelper addOnServiceMapper) {
    return new ProductConfiguratorPresenter2(
        categoryRepository,
        addOnServiceRepository,
        cartRepository,
        configurator,
        userSettings,
        networkState,
        smsFeature,
        addOnLayoutRepository,
        configuredProductRepository,
        salesProductRepository,
        addOnServiceMapper);
  }
}
