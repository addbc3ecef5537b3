/*
 * Holds one CartStore per built component. build() supplies a default CartStoreModule when none is
 * set. initialize wraps the factory in DoubleCheck, so the first get creates the store and later
 * calls return that same store.
 */
package de.peldelia.postmobil.repository.cart;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerCartStoreComponent implements CartStoreComponent {
  private Provider<CartStore> cartStoreProvider;

  private DaggerCartStoreComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    this.cartStoreProvider = DoubleCheck.provider(CartStoreFactory.create(builder.module));
  }

  @Override
  public CartStore getCartStore() {  
    return cartStoreProvider.get();
  }

  public static final class Builder {
    private CartStoreModule module;

    private Builder() {  }

    public CartStoreComponent build() {  
      // The module must be in place before the constructor runs initialize, because initialize
      // reads builder.module.
      if (module == null) {
        this.module = new CartStoreModule();
      }
      return new DaggerCartStoreComponent(this);
    }
  }
}
