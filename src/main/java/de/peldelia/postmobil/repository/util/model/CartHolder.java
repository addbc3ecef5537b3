/*
 * Wraps a single Cart in a final field that only the constructor sets.
 */
package de.peldelia.postmobil.repository.util.model;

import de.peldelia.postmobil.repository.fachklassen.Cart;

public class CartHolder {
    private final Cart cart;

    public CartHolder(final Cart cart) {
        this.cart = cart;
    }

}
