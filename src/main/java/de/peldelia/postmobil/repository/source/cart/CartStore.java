/*
 * Reads and saves the single persisted shopping cart.
 */
package de.peldelia.postmobil.repository.source.cart;

import de.peldelia.postmobil.repository.fachklassen.PortoCart;

public interface CartStore {

    PortoCart getCart();

    void saveCart(PortoCart c);
}
