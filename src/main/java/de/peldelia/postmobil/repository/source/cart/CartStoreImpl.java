/*
 * Wraps CartDao and substitutes an empty cart when none is stored.
 */
package de.peldelia.postmobil.repository.source.cart;

import de.peldelia.postmobil.repository.dao.CartDao;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;

import java.util.LinkedHashMap;

public class CartStoreImpl implements CartStore {

    private final CartDao cartDao;

    CartStoreImpl(CartDao cartDao) {
        this.cartDao = cartDao;
    }

    @Override
    public PortoCart getCart() {
        PortoCart c = cartDao.getCart();
        // Callers never get null: with no stored cart, a new empty cart backed by an
        // insertion-ordered map is returned but not saved.
        if (c == null) {
            return new PortoCart(new LinkedHashMap<>());
        }
        return c;
    }

    @Override
    public void saveCart(PortoCart c) {
        cartDao.save(c);
    }
}
