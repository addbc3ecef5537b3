/*
 * Supplies ProductConfiguratorPresenter instances to Dagger. It keeps one Provider per constructor
 * dependency, and on each get it asks every provider for a value and passes them to the presenter
 * constructor in its parameter order. newInstance builds a presenter the same way from
 * dependencies the caller already holds.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import javax.inject.Provider;

import dagger.internal.Factory;

import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesHelper;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;

public final class ProductConfiguratorPresenter_Factory implements Factory<ProductConfiguratorPresenter> {
  /**
   * The providers are only stored here and are not called until get or create runs.
   */
  private Provider<SalesProductRepository> salesProductRepositoryProvider;

  private Provider<PortoCountryRepository> countryRepositoryProvider;

  private Provider<BasicProductSource> basicProductRepositoryProvider;

  private Provider<AddonServiceRepository> addonServiceRepositoryProvider;

  private Provider<AddonServicesHelper> addonServiceIdMapperProvider;

  public ProductConfiguratorPresenter_Factory(
      Provider<SalesProductRepository> salesProductRepositoryProvider,
      Provider<PortoCountryRepository> countryRepositoryProvider,
      Provider<BasicProductSource> basicProductRepositoryProvider,
      Provider<AddonServiceRepository> addonServiceRepositoryProvider,
      Provider<AddonServicesHelper> addonServiceIdMapperProvider) {
    this.salesProductRepositoryProvider = salesProductRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.basicProductRepositoryProvider = basicProductRepositoryProvider;
    this.addonServiceRepositoryProvider = addonServiceRepositoryProvider;
    this.addonServiceIdMapperProvider = addonServiceIdMapperProvider;
  }

  /**
   * Delegates to create, so each call builds a new presenter; this factory keeps no instance.
   */
  @Override
  public ProductConfiguratorPresenter get() {
    return create();
  }

  public ProductConfiguratorPresenter create() {
    // The argument order must match the presenter constructor: sales products, countries, basic
    // products, add-on services, then the helper.
    return new ProductConfiguratorPresenter(
        salesProductRepositoryProvider.get(),
        countryRepositoryProvider.get(),
        basicProductRepositoryProvider.get(),
        addonServiceRepositoryProvider.get(),
        addonServiceIdMapperProvider.get());
  }

  /**
   * Bypasses the providers for callers that already hold the five dependencies.
   */
  public static ProductConfiguratorPresenter newInstance(
      SalesProductRepository salesProductRepository,
      PortoCountryRepository countryRepository,
      BasicProductSource basicProductRepository,
      AddonServiceRepository addonServiceRepository,
      AddonServicesHelper addonServiceIdMapper) {
    return new ProductConfiguratorPresenter(
        salesProductRepository,
        countryRepository,
        basicProductRepository,
        addonServiceRepository,
        addonServiceIdMapper);
  }
}
