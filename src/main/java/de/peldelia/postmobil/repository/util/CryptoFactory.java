package de.peldelia.postmobil.repository.util;

import di.internal.Checks;
import di.internal.ProviderFactory;

public final class CryptoFactory implements ProviderFactory<AesCrypto> {
  private final AppModule module;

  public CryptoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AesCrypto get() {
    return provideCrypto();
  }

  public AesCrypto provideCrypto() {
    return Checks.checkNotNull(module.provideCrypto(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryptoFactory create(AppModule module) {
    return new CryptoFactory(module);
  }
}
