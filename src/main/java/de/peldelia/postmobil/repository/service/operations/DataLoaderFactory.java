/*
 * Supplies DataLoader instances for Dagger from six repository providers. get and newInstance
 * build a fresh DataLoader on each call and ask every provider once. The two static create
 * overloads either wrap providers in a new factory or build a DataLoader straight from ready
 * repositories.
 */
package de.peldelia.postmobil.repository.service.operations;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLoaderFactory implements Factory<DataLoader> {
  /**
   * Providers are held so each DataLoader receives the repositories they return at creation time.
   */
  private final Provider<SalesProductRepository> settingsRepositoryProvider;
  
  private final Provider<BasicProductSource> basicProductRepositoryProvider;
  
  private final Provider<PortoCountryRepository> customerRepositoryProvider;
  
  private final Provider<AddonServiceRepository> addonServiceRepositoryProvider;
  
  private final Provider<AddonServiceLayoutRepository> configRepositoryProvider;
  
  private final Provider<CategoryRepository> priceRepositoryProvider;

  @Override
  public DataLoader get() {
    return newInstance();
  }

  public DataLoaderFactory(Provider<SalesProductRepository> settingsRepositoryProvider,
      Provider<BasicProductSource> basicProductRepositoryProvider,
      Provider<PortoCountryRepository> customerRepositoryProvider,
      Provider<AddonServiceRepository> addonServiceRepositoryProvider,
      Provider<AddonServiceLayoutRepository> configRepositoryProvider,
      Provider<CategoryRepository> priceRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.basicProductRepositoryProvider = basicProductRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.addonServiceRepositoryProvider = addonServiceRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.priceRepositoryProvider = priceRepositoryProvider;
  }

  public DataLoader newInstance() {
    // Arguments are positional and follow the DataLoader constructor order: sales product, basic
    // product, country, add-on, add-on layout, then category repository.
    return new DataLoader(settingsRepositoryProvider.get(), basicProductRepositoryProvider.get(), customerRepositoryProvider.get(), addonServiceRepositoryProvider.get(), configRepositoryProvider.get(), priceRepositoryProvider.get());
  }

  /**
   * Static shortcut equal to the public constructor, taking the providers in the same order.
   */
  public static DataLoaderFactory create(
      Provider<SalesProductRepository> settingsRepositoryProvider,
      Provider<BasicProductSource> basicProductRepositoryProvider,
      Provider<PortoCountryRepository> customerRepositoryProvider,
      Provider<AddonServiceRepository> addonServiceRepositoryProvider,
      Provider<AddonServiceLayoutRepository> configRepositoryProvider,
      Provider<CategoryRepository> priceRepositoryProvider) {
    return new DataLoaderFactory(settingsRepositoryProvider, basicProductRepositoryProvider, customerRepositoryProvider, addonServiceRepositoryProvider, configRepositoryProvider, priceRepositoryProvider);
  }

  /**
   * Overload that skips providers and calls the package-private DataLoader constructor with
   * repositories already created, so code outside the package can build one.
   */
  public static DataLoader create(SalesProductRepository settingsRepository,
      BasicProductSource basicProductRepository, PortoCountryRepository customerRepository,
      AddonServiceRepository addonServiceRepository,
      AddonServiceLayoutRepository configRepository, CategoryRepository priceRepository) {
    return new DataLoader(settingsRepository, basicProductRepository, customerRepository, addonServiceRepository, configRepository, priceRepository);
  }
}
