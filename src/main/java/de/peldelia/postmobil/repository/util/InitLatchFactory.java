/*
 * Factory wrapper around AppModule.provideInitLatch. Both get and the static createInitLatch call
 * the module each time, so every result is a fresh latch, and a null from the module raises
 * NullPointerException. DaggerAppComponent uses the static method directly.
 */
package de.peldelia.postmobil.repository.util;

import java.util.concurrent.CountDownLatch;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class InitLatchFactory implements Factory<CountDownLatch> {
  private AppModule module;

  public InitLatchFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CountDownLatch get() {
    return provideInitLatch();
  }

  public CountDownLatch provideInitLatch() {
    return Preconditions.checkNotNull(module.provideInitLatch(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CountDownLatch createInitLatch(AppModule module) {
    return Preconditions.checkNotNull(module.provideInitLatch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
