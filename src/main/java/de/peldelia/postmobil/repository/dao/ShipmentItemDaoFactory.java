/*
 * Dagger factory that builds a new ShipmentItemDao on every get call, taking the DatabaseSession
 * from the provider at that moment.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class ShipmentItemDaoFactory implements Factory<ShipmentItemDao> {
  private final Provider<DatabaseSession> databaseProvider;

  public ShipmentItemDaoFactory(Provider<DatabaseSession> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShipmentItemDao get() {
    return new ShipmentItemDao(databaseProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same provider.
   */
  public static ShipmentItemDaoFactory create(Provider<DatabaseSession> databaseProvider) {
    return new ShipmentItemDaoFactory(databaseProvider);
  }
}
