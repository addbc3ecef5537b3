package de.peldelia.postmobil.repository.store;

import javax.inject.Singleton;

/**
 * Component for the data store.
 */
@Singleton
public interface ScopedDataStore {

}
