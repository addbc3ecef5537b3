/*
 * Supplies ShutdownStateProviderImpl instances. get and createInstance build a new one from a
 * store taken from the stored Provider on each call, and newInstance builds one from a store
 * passed in directly.
 */
package de.peldelia.postmobil.startseite.shutdown;

import dagger.internal.Factory;

import javax.inject.Provider;

import de.peldelia.postmobil.repository.dialog.StartDialogConfigStore;

/**
 * Dagger factory; configStoreProvider is supplied through the constructor and used by get and
 * createInstance.
 */
public final class ShutdownStateProviderImpl_Factory implements Factory<ShutdownStateProviderImpl> {
  private Provider<StartDialogConfigStore> configStoreProvider;

  public ShutdownStateProviderImpl_Factory(Provider<StartDialogConfigStore> configStoreProvider) {
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public ShutdownStateProviderImpl get() {
    return createInstance();
  }

  public ShutdownStateProviderImpl createInstance() {
    // How long the store lives depends on how the injected Provider is scoped.
    return new ShutdownStateProviderImpl(configStoreProvider.get());
  }

  public static ShutdownStateProviderImpl newInstance(StartDialogConfigStore configStore) {
    return new ShutdownStateProviderImpl(configStore);
  }
}
