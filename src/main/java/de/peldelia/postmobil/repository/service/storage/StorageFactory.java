/*
 * Dagger factory that asks StorageModule for a new repository on each get and throws a
 * NullPointerException if the module returns null; the component adds the caching.
 */
package de.peldelia.postmobil.repository.service.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class StorageFactory implements Factory<StorageRepository> {
	private final StorageModule module;

	public StorageFactory(StorageModule module) {
		this.module = module;
	}

	@Override
	public StorageRepository get() {
		return provide();
	}

	public StorageRepository provide() {
		return Preconditions.checkNotNull(module.provideRepository(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static StorageFactory create(StorageModule module) {
		return new StorageFactory(module);
	}
}
