/*
 * Creates LoginDialogConfigSourceImpl instances for Dagger from a settings provider and a dialog
 * configuration API provider. Each get() call fetches both dependencies anew and builds a new
 * source; create() is a static shorthand for the constructor and calls neither provider.
 */
package de.peldelia.postmobil.repository.logindialog;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.settings.AppSettings;
import io.swagger.client.api.DialogConfigurationApi;

import javax.inject.Provider;

public final class LoginDialogConfigSourceImplFactory implements Factory<LoginDialogConfigSourceImpl> {
  private final Provider<AppSettings> repositoryProvider;

  private final Provider<DialogConfigurationApi> apiProvider;

  public LoginDialogConfigSourceImplFactory(Provider<AppSettings> repositoryProvider,
      Provider<DialogConfigurationApi> apiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginDialogConfigSourceImpl get() {
    return new LoginDialogConfigSourceImpl(repositoryProvider.get(), apiProvider.get());
  }

  public static LoginDialogConfigSourceImplFactory create(
      Provider<AppSettings> repositoryProvider, Provider<DialogConfigurationApi> apiProvider) {
    return new LoginDialogConfigSourceImplFactory(repositoryProvider, apiProvider);
  }
}
