/*
 * Dagger factory that calls SmsModule.provideSmsAvailabilityChecker on every get, so each get
 * yields a new checker.
 */
package de.peldelia.postmobil.porto.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmsModule_ProvideSmsAvailabilityCheckerFactory implements Factory<SmsAvailabilityChecker> {
  private final SmsModule module;

  public SmsModule_ProvideSmsAvailabilityCheckerFactory(SmsModule module) {
    this.module = module;
  }

  @Override
  public SmsAvailabilityChecker get() {
    // A null return from the module fails here with this message instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(module.provideSmsAvailabilityChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SmsModule_ProvideSmsAvailabilityCheckerFactory create(SmsModule module) {
    return new SmsModule_ProvideSmsAvailabilityCheckerFactory(module);
  }
}
