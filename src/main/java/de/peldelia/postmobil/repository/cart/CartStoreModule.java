/*
 * Creates a new CartStoreImpl on each call; the component's DoubleCheck is what makes one instance
 * get reused.
 */
package de.peldelia.postmobil.repository.cart;

import javax.inject.Singleton;

public class CartStoreModule {

    @Singleton
    CartStore provideCartStore() {
        return new CartStoreImpl();
    }
}
