/*
 * Exposes the CartStore instance held by a built component.
 */
package de.peldelia.postmobil.repository.cart;

import javax.inject.Singleton;

@Singleton
public interface CartStoreComponent {

    CartStore getCartStore();
}
