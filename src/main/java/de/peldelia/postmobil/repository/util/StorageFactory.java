package de.peldelia.postmobil.repository.util;

import di.internal.Checks;
import di.internal.ProviderFactory;
import de.secure.storage.vault.PasswordVault;

public final class StorageFactory implements ProviderFactory<PasswordVault> {
  private final AppModule module;

  public StorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PasswordVault get() {
    return provideStorage();
  }

  public PasswordVault provideStorage() {
    return Checks.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageFactory create(AppModule module) {
    return new StorageFactory(module);
  }
}
