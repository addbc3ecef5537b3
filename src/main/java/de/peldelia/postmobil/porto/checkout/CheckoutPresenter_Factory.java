/*
 * Builds CheckoutPresenter instances for the dependency graph. It holds one Provider per
 * constructor argument, and on each get it asks every provider for a value and passes the values
 * in constructor order. create is a static shortcut for the constructor.
 */
package de.peldelia.postmobil.porto.checkout;

import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.login.LoginRepository;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckoutPresenter_Factory implements dagger.internal.Factory<CheckoutPresenter> {
  private final Provider<CartStore> priceRepositoryProvider;

  private final Provider<PortoCountryRepository> cartRepositoryProvider;

  private final Provider<LoginRepository> pettyCashRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public CheckoutPresenter_Factory(Provider<CartStore> priceRepositoryProvider,
      Provider<PortoCountryRepository> cartRepositoryProvider,
      Provider<LoginRepository> pettyCashRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.priceRepositoryProvider = priceRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.pettyCashRepositoryProvider = pettyCashRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Each call returns a new presenter; whether the repositories and event bus are shared depends
    // on how the providers themselves are scoped.
    return new CheckoutPresenter(
        priceRepositoryProvider.get(),
        cartRepositoryProvider.get(),
        pettyCashRepositoryProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor, cart store first and event bus last.
   */
  public static CheckoutPresenter_Factory create(
      Provider<CartStore> priceRepositoryProvider,
      Provider<PortoCountryRepository> cartRepositoryProvider,
      Provider<LoginRepository> pettyCashRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new CheckoutPresenter_Factory(
        priceRepositoryProvider,
        cartRepositoryProvider,
        pettyCashRepositoryProvider,
        eventBusProvider);
  }
}
