/*
 * Creates ShutdownDialogPresenter instances in two ways. get() and the instance create() use a
 * stored Provider of the config source. The static create builds one directly from a given source.
 */
package de.peldelia.postmobil.meinkonto.shutdown;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.logindialog.LoginDialogConfigSource;

import javax.inject.Provider;

public final class ShutdownDialogPresenterFactory
    implements Factory<ShutdownDialogPresenter> {
  /**
   * Given to the constructor and used by get() and create(); callers use the static create instead.
   */
  private Provider<LoginDialogConfigSource> repositoryProvider;

  public ShutdownDialogPresenterFactory(Provider<LoginDialogConfigSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShutdownDialogPresenter get() {
    return create();
  }

  public ShutdownDialogPresenter create() {
    return new ShutdownDialogPresenter(repositoryProvider.get());
  }

  /**
   * MeinKontoComponentImpl calls this with the repository component's location repository; it
   * returns a new presenter on every call.
   */
  public static ShutdownDialogPresenter create(LoginDialogConfigSource repository) {
    return new ShutdownDialogPresenter(repository);
  }
}
