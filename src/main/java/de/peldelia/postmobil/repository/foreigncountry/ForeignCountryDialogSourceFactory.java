/*
 * Builds a ForeignCountryDialogSourceImpl from an AppSettings provider and a
 * DialogConfigurationApi provider. The providers are only read when get is called, not when the
 * factory is constructed.
 */
package de.peldelia.postmobil.repository.foreigncountry;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.DialogConfigurationApi;

import javax.inject.Provider;

public final class ForeignCountryDialogSourceFactory implements Factory<ForeignCountryDialogSourceImpl> {
  private final Provider<AppSettings> repositoryProvider;

  private final Provider<DialogConfigurationApi> apiServiceProvider;

  public ForeignCountryDialogSourceFactory(Provider<AppSettings> repositoryProvider, Provider<DialogConfigurationApi> apiServiceProvider) {  
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ForeignCountryDialogSourceImpl get() {  
    // Each get creates a new instance and asks both providers again, so nothing is cached at this
    // level.
    return new ForeignCountryDialogSourceImpl(repositoryProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same two providers.
   */
  public static ForeignCountryDialogSourceFactory create(Provider<AppSettings> repositoryProvider, Provider<DialogConfigurationApi> apiServiceProvider) {  
    return new ForeignCountryDialogSourceFactory(repositoryProvider, apiServiceProvider);
  }
}
