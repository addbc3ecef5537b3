/*
 * Dagger factory that supplies ProductAttributeDao through the module's provideComponentDao
 * method, so each caller gets the module's single cached instance.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentDaoFactory implements Factory<ProductAttributeDao> {
  private final DaoModule daoModule;

  public ComponentDaoFactory(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public ProductAttributeDao get() {
    return provide();
  }

  /**
   * Throws a NullPointerException with this message if provideComponentDao ever returns null.
   */
  public ProductAttributeDao provide() {
    return Preconditions.checkNotNull(daoModule.provideComponentDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComponentDaoFactory create(DaoModule daoModule) {
    return new ComponentDaoFactory(daoModule);
  }
}
