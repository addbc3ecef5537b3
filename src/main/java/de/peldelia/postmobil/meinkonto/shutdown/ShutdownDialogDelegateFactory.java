package de.peldelia.postmobil.meinkonto.shutdown;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() and create() use the provider given to the constructor; the static create takes the policy
 * directly.
 */
public final class ShutdownDialogDelegateFactory implements Factory<ShutdownDialogDelegate> {
  private Provider<ShutdownDialogPolicy> delegateProvider;

  public ShutdownDialogDelegateFactory(Provider<ShutdownDialogPolicy> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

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
