/*
 * Dagger factory that delegates to AppModule.provideNetworkChecker. DaggerAppComponent wraps it in
 * DoubleCheck, so the module runs once and one NetworkChecker is reused. A null result raises
 * NullPointerException.
 */
package de.peldelia.postmobil.repository.util;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkCheckerFactory implements Factory<NetworkChecker> {
  private final AppModule module;

  public NetworkCheckerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkChecker get() {
    return provideNetworkChecker();
  }

  public NetworkChecker provideNetworkChecker() {
    return Preconditions.checkNotNull(module.provideNetworkChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkCheckerFactory create(AppModule module) {
    return new NetworkCheckerFactory(module);
  }
}
