/*
 * Dagger factory that builds a SuccessPresenter from providers of the checkout repository and the
 * EventBus.
 */
package de.peldelia.postmobil.porto.checkout.success;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.checkout.PortoCheckout;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SuccessPresenter_Factory implements Factory<SuccessPresenter> {
  private final Provider<PortoCheckout> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public SuccessPresenter_Factory(Provider<PortoCheckout> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SuccessPresenter get() {
    // Each call creates a new presenter and asks both providers again, so any sharing of instances
    // depends on how the providers behave.
    return new SuccessPresenter(repositoryProvider.get(), eventBusProvider.get());
  }

  public static SuccessPresenter_Factory create(Provider<PortoCheckout> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // Static creator that only wraps the providers; nothing is resolved until get is called.
    return new SuccessPresenter_Factory(repositoryProvider, eventBusProvider);
  }
}
