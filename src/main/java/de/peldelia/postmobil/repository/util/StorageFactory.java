/*
 * Dagger factory for the PasswordVault. get delegates to AppModule.provideStorage, which builds a
 * vault from the module's Context. DaggerAppComponent caches the first result, and a null return
 * raises NullPointerException.
 */
package de.peldelia.postmobil.repository.util;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import de.pelvanix.keystore.password.PasswordVault;

public final class StorageFactory implements Factory<PasswordVault> {
  private final AppModule module;

  public StorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PasswordVault get() {
    return provideStorage();
  }

  public PasswordVault provideStorage() {
    return Preconditions.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageFactory create(AppModule module) {
    return new StorageFactory(module);
  }
}
