package de.peldelia.postmobil.startseite.shutdown;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; the provider field must be set before get or createInstance is called, or
 * stateProvider.get() throws a NullPointerException.
 */
public final class ShutdownControllerImpl_Factory implements Factory<ShutdownControllerImpl> {
  private Provider<ShutdownStateProvider> stateProvider;

  @Override
  public ShutdownControllerImpl get() {
    return createInstance();
  }

  public ShutdownControllerImpl createInstance() {
    return new ShutdownControllerImpl(stateProvider.get());
  }

  /**
   * Builds an instance directly from a ready dependency without using the provider field.
   */
  public static ShutdownControllerImpl newInstance(ShutdownStateProvider stateProvider) {
    return new ShutdownControllerImpl(stateProvider);
  }
}
