package de.peldelia.postmobil.repository.util;

import di.internal.Checks;
import di.internal.ProviderFactory;

public final class NetworkCheckerFactory implements ProviderFactory<NetworkChecker> {
  private final AppModule module;

  public NetworkCheckerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkChecker get() {
    return provideNetworkChecker();
  }

  public NetworkChecker provideNetworkChecker() {
    return Checks.checkNotNull(module.provideNetworkChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkCheckerFactory create(AppModule module) {
    return new NetworkCheckerFactory(module);
  }
}
