package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts DaoModule.provideCompositionDao to a Factory. A null result throws right away.
 */
public final class CompositionDaoFactory implements Factory<CompositionDao> {
  private final DaoModule daoModule;

  public CompositionDaoFactory(DaoModule daoModule) {
    this.daoModule = daoModule;
  }

  @Override
  public CompositionDao get() {
    return provide();
  }

  public CompositionDao provide() {
    return Preconditions.checkNotNull(daoModule.provideCompositionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CompositionDaoFactory create(DaoModule daoModule) {
    return new CompositionDaoFactory(daoModule);
  }
}
