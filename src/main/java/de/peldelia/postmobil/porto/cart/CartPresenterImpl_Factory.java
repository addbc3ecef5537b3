package de.peldelia.postmobil.porto.cart;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.source.cart.CartStore;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new CartPresenterImpl from its three providers each time get is called.
 */
public final class CartPresenterImpl_Factory implements Factory<CartPresenterImpl> {
  private final Provider<CartStore> cartStoreProvider;

  private final Provider<PortoCountryRepository> countryRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public CartPresenterImpl_Factory(Provider<CartStore> cartStoreProvider,
      Provider<PortoCountryRepository> countryRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.cartStoreProvider = cartStoreProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CartPresenterImpl get() {
    return new CartPresenterImpl(
        cartStoreProvider.get(),
        countryRepositoryProvider.get(),
        eventBusProvider.get());
  }

  public static CartPresenterImpl_Factory create(Provider<CartStore> cartStoreProvider,
      Provider<PortoCountryRepository> countryRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new CartPresenterImpl_Factory(cartStoreProvider, countryRepositoryProvider,
        eventBusProvider);
  }
}
