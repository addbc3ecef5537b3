package de.peldelia.postmobil.repository.store;

/**
 * Marker interface for the data store.
 */
public interface DataStore {

}
