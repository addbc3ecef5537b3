/*
 * Dagger factory that supplies CatalogDao through DaoModule.provideCatalogDao, so every request
 * shares the instance that the module caches.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogDaoFactory implements Factory<CatalogDao> {
  private final DaoModule daoModule;

  public CatalogDaoFactory(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public CatalogDao get() {
    return provide();
  }

  /**
   * The null check turns a null return from the module into a NullPointerException with this
   * message.
   */
  public CatalogDao provide() {
    return Preconditions.checkNotNull(daoModule.provideCatalogDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CatalogDaoFactory create(DaoModule daoModule) {
    return new CatalogDaoFactory(daoModule);
  }
}
