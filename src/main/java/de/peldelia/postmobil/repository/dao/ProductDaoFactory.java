/*
 * Dagger factory that supplies ProductDao through DaoModule.provideProductDao, which creates the
 * DAO once and then reuses it.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDaoFactory implements Factory<ProductDao> {
  private final DaoModule daoModule;

  public ProductDaoFactory(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public ProductDao get() {
    return provide();
  }

  /**
   * Turns a null from the module into a NullPointerException with this message, so get() never
   * returns null.
   */
  public ProductDao provide() {
    return Preconditions.checkNotNull(daoModule.provideProductDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductDaoFactory create(DaoModule daoModule) {
    return new ProductDaoFactory(daoModule);
  }
}
