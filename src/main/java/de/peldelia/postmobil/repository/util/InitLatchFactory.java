package de.peldelia.postmobil.repository.util;

import java.util.concurrent.CountDownLatch;

import di.internal.Checks;
import di.internal.ProviderFactory;

public final class InitLatchFactory implements ProviderFactory<CountDownLatch> {
  private AppModule module;

  @Override
  public CountDownLatch get() {
    return provideInitLatch();
  }

  public CountDownLatch provideInitLatch() {
    return Checks.checkNotNull(module.provideInitLatch(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CountDownLatch createInitLatch(AppModule module) {
    return Checks.checkNotNull(module.provideInitLatch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
