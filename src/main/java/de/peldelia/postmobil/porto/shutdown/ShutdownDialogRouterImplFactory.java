/*
 * A Dagger factory for ShutdownDialogRouterImpl. get() and the instance newInstance() build a new
 * router on each call, taking ShutdownDialogs from the provider each time. The static newInstance
 * takes the dependency directly.
 */
package de.peldelia.postmobil.porto.shutdown;

import javax.inject.Provider;

public final class ShutdownDialogRouterImplFactory implements dagger.internal.Factory<ShutdownDialogRouterImpl>
{
  private final Provider<ShutdownDialogs> dialogsProvider;

  public ShutdownDialogRouterImplFactory(Provider<ShutdownDialogs> dialogsProvider) {
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public ShutdownDialogRouterImpl get() {
    return newInstance();
  }

  public ShutdownDialogRouterImpl newInstance() {

    return new ShutdownDialogRouterImpl(dialogsProvider.get());
  }

  public static ShutdownDialogRouterImpl newInstance(ShutdownDialogs dialogs) {

    return new ShutdownDialogRouterImpl(dialogs);
  }
}
