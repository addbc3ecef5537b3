/*
 * Dagger factory that supplies the AddOnServiceDao by delegating to a DaoModule, which builds the
 * DAO once and then reuses it.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddOnServiceDaoFactory implements Factory<AddOnServiceDao> {
  private final DaoModule daoModule;

  public AddOnServiceDaoFactory(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public AddOnServiceDao get() {
    return provide();
  }

  /**
   * Rejects a null from the module with a NullPointerException, so callers of get() never receive
   * null.
   */
  public AddOnServiceDao provide() {
    return Preconditions.checkNotNull(daoModule.provideAddOnServiceDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddOnServiceDaoFactory create(DaoModule daoModule) {
    return new AddOnServiceDaoFactory(daoModule);
  }
}
