/*
 * Supplies ShutdownControllerImpl instances. Each get or createInstance pulls a state provider
 * from the stored Provider, create wraps a provider in a new factory, and newInstance builds
 * directly from a given state provider without any factory.
 */
package de.peldelia.postmobil.startseite.shutdown;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; the provider field is supplied through the constructor and used by get and
 * createInstance.
 */
public final class ShutdownControllerImpl_Factory implements Factory<ShutdownControllerImpl> {
  private Provider<ShutdownStateProvider> stateProvider;

  public ShutdownControllerImpl_Factory(Provider<ShutdownStateProvider> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static ShutdownControllerImpl_Factory create(
      Provider<ShutdownStateProvider> stateProvider) {
    return new ShutdownControllerImpl_Factory(stateProvider);
  }

  @Override
  public ShutdownControllerImpl get() {
    return createInstance();
  }

  public ShutdownControllerImpl createInstance() {
    // Whether each call gets the same state provider depends on how the Provider is scoped.
    return new ShutdownControllerImpl(stateProvider.get());
  }

  public static ShutdownControllerImpl newInstance(ShutdownStateProvider stateProvider) {
    return new ShutdownControllerImpl(stateProvider);
  }
}
