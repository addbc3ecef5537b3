/*
 * Dagger factory that supplies OrderDao2 from the DaoModule's single cached instance for the
 * component's order provider.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDaoFactory2 implements Factory<OrderDao2> {
  private final DaoModule daoModule;

  public OrderDaoFactory2(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public OrderDao2 get() {
    return provide();
  }

  /**
   * A null from provideOrderDao causes a NullPointerException with this message instead of a null
   * being injected.
   */
  public OrderDao2 provide() {
    return Preconditions.checkNotNull(daoModule.provideOrderDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderDaoFactory2 create(DaoModule daoModule) {
    return new OrderDaoFactory2(daoModule);
  }
}
