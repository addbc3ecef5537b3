/*
 * Builds a storage component. build supplies a default StorageModule, and initialize wraps its
 * factory in DoubleCheck. A StorageRepository is therefore only created when that provider's get
 * is first called, and the same instance is reused afterwards.
 */
package de.peldelia.postmobil.repository.service.storage;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class StorageComponentImpl implements StorageComponent {
	private Provider<StorageRepository> repositoryProvider;

	private StorageComponentImpl(StorageComponentBuilder builder) {
		initialize(builder);
	}

	public static StorageComponentBuilder builder() {
		return new StorageComponentBuilder();
	}

	private void initialize(final StorageComponentBuilder builder) {
		this.repositoryProvider =
				DoubleCheck.provider(StorageFactory.create(builder.module));
	}

	public static final class StorageComponentBuilder {
		private StorageModule module;

		private StorageComponentBuilder() {
		}

		public StorageComponent build() {
			if (module == null) {
				this.module = new StorageModule();
			}
			return new StorageComponentImpl(this);
		}
	}
}
