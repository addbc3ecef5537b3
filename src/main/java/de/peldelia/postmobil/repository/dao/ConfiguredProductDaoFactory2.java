/*
 * Dagger factory that supplies ConfiguredProductDao2 from the DaoModule's cached instance, so the
 * cart and catalog code can share one configured-product DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfiguredProductDaoFactory2 implements Factory<ConfiguredProductDao2> {
  private final DaoModule daoModule;

  public ConfiguredProductDaoFactory2(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public ConfiguredProductDao2 get() {
    return provide();
  }

  /**
   * Returns whatever the module holds; a null from provideConfiguredProductDao raises a
   * NullPointerException here instead of being injected.
   */
  public ConfiguredProductDao2 provide() {
    return Preconditions.checkNotNull(daoModule.provideConfiguredProductDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfiguredProductDaoFactory2 create(DaoModule daoModule) {
    return new ConfiguredProductDaoFactory2(daoModule);
  }
}
