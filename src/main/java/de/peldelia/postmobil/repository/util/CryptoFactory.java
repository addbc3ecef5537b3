/*
 * Adapts AppModule.provideCrypto to Dagger's Factory interface. Each get asks the module for a new
 * AesCrypto and throws NullPointerException if the module returns null.
 */
package de.peldelia.postmobil.repository.util;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CryptoFactory implements Factory<AesCrypto> {
  private final AppModule module;

  public CryptoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AesCrypto get() {
    return provideCrypto();
  }

  public AesCrypto provideCrypto() {
    return Preconditions.checkNotNull(module.provideCrypto(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryptoFactory create(AppModule module) {
    return new CryptoFactory(module);
  }
}
