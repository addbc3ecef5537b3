package de.peldelia.postmobil.repository.service.storage;

/**
 * Factory for the storage repository that rejects a null result from the module.
 */
@SuppressWarnings("unchecked")
public final class StorageFactory implements a.a.b_2<StorageRepository> {
	private final StorageModule module;

	public StorageFactory(StorageModule module) {
		this.module = module;
	}

	@Override
	public StorageRepository get() {
		return provide();
	}

	public StorageRepository provide() {
		return a.a.c_2.a(module.provideRepository(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static StorageFactory create(StorageModule module) {
		return new StorageFactory(module);
	}
}
