/*
 * Creates overlay presenters for dependency injection. Each get call builds a new presenter with
 * the settings object that the provider returns at that moment.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.settings.AppSettings;

import javax.inject.Provider;

public final class SmsOverlayPresenterFactory implements Factory<SmsOverlayPresenter> {
    private final Provider<AppSettings> repositoryProvider;

    public SmsOverlayPresenterFactory(Provider<AppSettings> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SmsOverlayPresenter get() {
      return new SmsOverlayPresenter(
          repositoryProvider.get());
    }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static SmsOverlayPresenterFactory create(Provider<AppSettings> repositoryProvider) {
    return new SmsOverlayPresenterFactory(repositoryProvider);
  }
}
