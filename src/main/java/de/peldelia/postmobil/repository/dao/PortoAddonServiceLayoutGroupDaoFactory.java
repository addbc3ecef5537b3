/*
 * Dagger factory that creates a new PortoAddonServiceLayoutGroupDao for each request, giving it
 * the session that the DatabaseSession provider currently supplies.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class PortoAddonServiceLayoutGroupDaoFactory implements Factory<PortoAddonServiceLayoutGroupDao> {
  private final Provider<DatabaseSession> databaseProvider;

  public PortoAddonServiceLayoutGroupDaoFactory(Provider<DatabaseSession> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PortoAddonServiceLayoutGroupDao get() {
    return provide();
  }

  /**
   * Can call the package-private constructor only because it is in the same package; no instance
   * is cached, so each call returns a new DAO.
   */
  public PortoAddonServiceLayoutGroupDao provide() {
    return new PortoAddonServiceLayoutGroupDao(databaseProvider.get());
  }

  public static PortoAddonServiceLayoutGroupDaoFactory create(
      Provider<DatabaseSession> databaseProvider) {
    return new PortoAddonServiceLayoutGroupDaoFactory(databaseProvider);
  }
}
