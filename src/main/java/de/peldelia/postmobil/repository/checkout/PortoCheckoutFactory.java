/*
 * Holds one provider per PortoCheckout dependency and resolves nothing until get, which asks every
 * provider afresh, so whether two checkouts share an OrderDao or EventBus is decided by how those
 * providers were bound, not here.
 */
package de.peldelia.postmobil.repository.checkout;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.CartDao;
import de.peldelia.postmobil.repository.dao.OrderDao;
import de.peldelia.postmobil.repository.dao.SalesProductDao;
import de.peldelia.postmobil.repository.login.LoginRepository;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new PortoCheckout from six providers each time get is called.
 */
public final class PortoCheckoutFactory implements Factory<PortoCheckout> {
  /**
   * Providers rather than instances, so each dependency is looked up at get time instead of when
   * the factory is built.
   */
  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<CartDao> cartDaoProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<SalesProductDao> salesProductDaoProvider;

  private final Provider<PortoApi> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; a null one fails later, when get calls it.
   */
  public PortoCheckoutFactory(
      Provider<OrderDao> orderDaoProvider,
      Provider<CartDao> cartDaoProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SalesProductDao> salesProductDaoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider) {
    this.orderDaoProvider = orderDaoProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.salesProductDaoProvider = salesProductDaoProvider;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PortoCheckout get() {
    // Argument order must follow the PortoCheckout constructor: orders, cart, login, sales
    // products, API, event bus.
    return new PortoCheckout(orderDaoProvider.get(), cartDaoProvider.get(),
        loginRepositoryProvider.get(), salesProductDaoProvider.get(), apiProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the providers in the same order.
   */
  public static PortoCheckoutFactory create(
      Provider<OrderDao> orderDaoProvider,
      Provider<CartDao> cartDaoProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SalesProductDao> salesProductDaoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider) {
    return new PortoCheckoutFactory(orderDaoProvider, cartDaoProvider, loginRepositoryProvider,
        salesProductDaoProvider, apiProvider, eventBusProvider);
  }
}
