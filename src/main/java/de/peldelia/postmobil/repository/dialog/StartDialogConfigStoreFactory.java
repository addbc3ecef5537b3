package de.peldelia.postmobil.repository.dialog;

import a.a.b_2;

import de.peldelia.postmobil.repository.storage.LocalStorage;

import io.swagger.client.api.DialogConfigurationApi;

import javax.inject.Provider;

/**
 * Creates a new RemoteStartDialogConfigStore on every get() call, with the storage and API taken
 * from their providers at that moment.
 */
public final class StartDialogConfigStoreFactory implements b_2<RemoteStartDialogConfigStore> {
  private final Provider<LocalStorage> daoProvider;

  private final Provider<DialogConfigurationApi> apiServiceProvider;

  public StartDialogConfigStoreFactory(
      Provider<LocalStorage> daoProvider,
      Provider<DialogConfigurationApi> apiServiceProvider) {
    this.daoProvider = daoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteStartDialogConfigStore get() {
    return new RemoteStartDialogConfigStore(daoProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static creation helper that takes the same providers as the constructor.
   */
  public static StartDialogConfigStoreFactory create(
      Provider<LocalStorage> daoProvider,
      Provider<DialogConfigurationApi> apiServiceProvider) {
    return new StartDialogConfigStoreFactory(daoProvider, apiServiceProvider);
  }
}
