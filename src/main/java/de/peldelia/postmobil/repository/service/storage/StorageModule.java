/*
 * Supplies a new StorageRepositoryImpl each time provideRepository is called.
 */
package de.peldelia.postmobil.repository.service.storage;

import javax.inject.Singleton;

public class StorageModule {
	@Singleton
	StorageRepository provideRepository() {
		return new StorageRepositoryImpl();
	}
}
