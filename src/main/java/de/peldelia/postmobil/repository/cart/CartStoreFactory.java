/*
 * Supplies a CartStore by calling CartStoreModule.provideCartStore on each get.
 */
package de.peldelia.postmobil.repository.cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartStoreFactory implements Factory<CartStore> {
  private final CartStoreModule module;

  public CartStoreFactory(CartStoreModule module) {  
    this.module = module;
  }

  @Override
  public CartStore get() {  
    // A null from the module becomes a NullPointerException with this message rather than being
    // handed out.
    return Preconditions.checkNotNull(
        module.provideCartStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CartStoreFactory create(CartStoreModule module) {  
    return new CartStoreFactory(module);
  }
}
