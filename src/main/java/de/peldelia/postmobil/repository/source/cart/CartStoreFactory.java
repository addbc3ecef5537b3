/*
 * Dagger factory for InjectedCartStore: each get() call takes a CartDao from the provider and
 * builds a new store around it, and create only wraps the constructor.
 */
package de.peldelia.postmobil.repository.source.cart;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.dao.CartDao;

import javax.inject.Provider;

public final class CartStoreFactory implements Factory<InjectedCartStore> {
  private final Provider<CartDao> cartDaoProvider;

  public CartStoreFactory(Provider<CartDao> cartDaoProvider) {
    this.cartDaoProvider = cartDaoProvider;
  }

  @Override
  public InjectedCartStore get() {
    return new InjectedCartStore(cartDaoProvider.get());
  }

  public static CartStoreFactory create(Provider<CartDao> cartDaoProvider) {
    return new CartStoreFactory(cartDaoProvider);
  }
}
