/*
 * Dagger factory for RemoteStartDialogConfigStore. Each get() call pulls an AppSettings and a
 * DialogConfigurationApi from the providers and builds a new store from them.
 */
package de.peldelia.postmobil.repository.dialog;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;

import javax.inject.Provider;

public final class StartDialogConfigStoreFactory implements Factory<RemoteStartDialogConfigStore> {
  private final Provider<AppSettings> daoProvider;

  private final Provider<DialogConfigurationApi> apiServiceProvider;

  public StartDialogConfigStoreFactory(
      Provider<AppSettings> daoProvider,
      Provider<DialogConfigurationApi> apiServiceProvider) {
    this.daoProvider = daoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteStartDialogConfigStore get() {
    // Arguments must follow the constructor's order of AppSettings first, then the API. Whether
    // the two dependencies are shared across stores depends on the providers.
    return new RemoteStartDialogConfigStore(daoProvider.get(), apiServiceProvider.get());
  }

  /**
   * Shorthand for the constructor, with the same provider order.
   */
  public static StartDialogConfigStoreFactory create(
      Provider<AppSettings> daoProvider,
      Provider<DialogConfigurationApi> apiServiceProvider) {
    return new StartDialogConfigStoreFactory(daoProvider, apiServiceProvider);
  }
}
