/*
 * Supplies the data store; every provideStore call builds a new DataStoreImpl.
 */
package de.peldelia.postmobil.repository.store;

import javax.inject.Singleton;

public class StoreModule {

  @Singleton
  DataStore provideStore() {

    return new DataStoreImpl();
  }
}
