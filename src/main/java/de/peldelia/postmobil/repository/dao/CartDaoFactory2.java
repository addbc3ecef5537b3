/*
 * Dagger factory that supplies CartDao2 from the DaoModule, so every request gets the module's
 * single cached cart DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartDaoFactory2 implements Factory<CartDao2> {
  private final DaoModule daoModule;

  public CartDaoFactory2(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public CartDao2 get() {
    return provide();
  }

  /**
   * Passes on the module's instance, and throws a NullPointerException if the module returns null.
   */
  public CartDao2 provide() {
    return Preconditions.checkNotNull(daoModule.provideCartDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CartDaoFactory2 create(DaoModule daoModule) {
    return new CartDaoFactory2(daoModule);
  }
}
