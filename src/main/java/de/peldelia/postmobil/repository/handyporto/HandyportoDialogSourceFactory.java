/*
 * Builds a HandyportoDialogSourceImpl from an AppSettings provider and a DialogConfigurationApi
 * provider. The providers are only read when get is called, not when the factory is constructed.
 */
package de.peldelia.postmobil.repository.handyporto;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;

import javax.inject.Provider;

public final class HandyportoDialogSourceFactory implements Factory<HandyportoDialogSourceImpl> {
  private final Provider<AppSettings> repositoryProvider;

  private final Provider<DialogConfigurationApi> apiServiceProvider;

  public HandyportoDialogSourceFactory(Provider<AppSettings> repositoryProvider, Provider<DialogConfigurationApi> apiServiceProvider) {  
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HandyportoDialogSourceImpl get() {  
    // Every get returns a fresh instance built from new provider values; this factory keeps no
    // instance.
    return new HandyportoDialogSourceImpl(repositoryProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same two providers.
   */
  public static HandyportoDialogSourceFactory create(Provider<AppSettings> repositoryProvider, Provider<DialogConfigurationApi> apiServiceProvider) {  
    return new HandyportoDialogSourceFactory(repositoryProvider, apiServiceProvider);
  }
}
