package de.peldelia.postmobil.meinkonto.shutdown;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider field is never assigned here, so only the static create method works; get() and
 * create() would throw NullPointerException.
 */
public final class ShutdownDialogDelegateFactory implements Factory<ShutdownDialogDelegate> {
  private Provider<ShutdownDialogPolicy> delegateProvider;

  @Override
  public ShutdownDialogDelegate get() {
    return create();
  }

  public ShutdownDialogDelegate create() {
    return new ShutdownDialogDelegate(delegateProvider.get());
  }

  /**
   * Used by the component, which passes a presenter built just before.
   */
  public static ShutdownDialogDelegate create(ShutdownDialogPolicy delegate) {
    return new ShutdownDialogDelegate(delegate);
  }
}
