package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts DaoModule.providePettyCashDao to a Factory. A null result throws right away.
 */
public final class PettyCashDaoFactory implements Factory<PettyCashDao> {
  private final DaoModule daoModule;

  public PettyCashDaoFactory(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public PettyCashDao get() {
    return provide();
  }

  public PettyCashDao provide() {
    return Preconditions.checkNotNull(daoModule.providePettyCashDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PettyCashDaoFactory create(DaoModule daoModule) {
    return new PettyCashDaoFactory(daoModule);
  }
}
