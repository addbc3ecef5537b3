/*
 * Reads and replaces the current Cart as one whole value.
 */
package de.peldelia.postmobil.repository.cart;

import de.peldelia.postmobil.repository.fachklassen.Cart;

public interface CartStore {

    Cart getCart();

    void setCart(Cart cart);
}
