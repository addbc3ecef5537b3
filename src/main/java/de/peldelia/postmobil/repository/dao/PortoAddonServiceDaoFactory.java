/*
 * Dagger factory that builds a new PortoAddonServiceDao on every get, passing it the session that
 * the DatabaseSession provider returns.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class PortoAddonServiceDaoFactory implements Factory<PortoAddonServiceDao> {
  private final Provider<DatabaseSession> databaseProvider;

  public PortoAddonServiceDaoFactory(Provider<DatabaseSession> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PortoAddonServiceDao get() {
    return provide();
  }

  /**
   * Unlike the DaoModule-backed factories, there is no cache here, so each call returns a separate
   * DAO object.
   */
  public PortoAddonServiceDao provide() {
    return new PortoAddonServiceDao(databaseProvider.get());
  }

  public static PortoAddonServiceDaoFactory create(Provider<DatabaseSession> databaseProvider) {
    return new PortoAddonServiceDaoFactory(databaseProvider);
  }
}
