/*
 * Dagger factory for InjectedConfiguredProductRepository. It holds providers for four DAOs. Each
 * get() call draws one value from every provider and passes the values, in constructor order, to a
 * new repository; create is a static wrapper around the constructor. Whether repositories share
 * DAO instances depends on the providers' scopes, not on this class.
 */
package de.peldelia.postmobil.repository.source.configuredproduct;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.dao.ConfiguredProductDao;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.dao.SalesProductDao;

import javax.inject.Provider;

public final class ConfiguredProductRepositoryFactory implements Factory<InjectedConfiguredProductRepository> {
  private final Provider<ConfiguredProductDao> configuredProductDaoProvider;

  private final Provider<SalesProductDao> variantDaoProvider;

  private final Provider<PortoBasicProductDao> basicProductDaoProvider;

  /**
   * Provides the addon service DAO, which goes to the repository's last constructor parameter.
   */
  private final Provider<PortoAddonServiceDao> configDaoProvider;

  public ConfiguredProductRepositoryFactory(
      Provider<ConfiguredProductDao> configuredProductDaoProvider,
      Provider<SalesProductDao> variantDaoProvider,
      Provider<PortoBasicProductDao> basicProductDaoProvider,
      Provider<PortoAddonServiceDao> configDaoProvider) {
    this.configuredProductDaoProvider = configuredProductDaoProvider;
    this.variantDaoProvider = variantDaoProvider;
    this.basicProductDaoProvider = basicProductDaoProvider;
    this.configDaoProvider = configDaoProvider;
  }

  @Override
  public InjectedConfiguredProductRepository get() {
    return new InjectedConfiguredProductRepository(
        configuredProductDaoProvider.get(),
        variantDaoProvider.get(),
        basicProductDaoProvider.get(),
        configDaoProvider.get());
  }

  public static ConfiguredProductRepositoryFactory create(
      Provider<ConfiguredProductDao> configuredProductDaoProvider,
      Provider<SalesProductDao> variantDaoProvider,
      Provider<PortoBasicProductDao> basicProductDaoProvider,
      Provider<PortoAddonServiceDao> configDaoProvider) {
    return new ConfiguredProductRepositoryFactory(
        configuredProductDaoProvider,
        variantDaoProvider,
        basicProductDaoProvider,
        configDaoProvider);
  }
}
