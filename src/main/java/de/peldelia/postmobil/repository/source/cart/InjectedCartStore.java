/*
 * Gives CartStoreImpl an @Inject constructor so that Dagger can build it from a CartDao.
 */
package de.peldelia.postmobil.repository.source.cart;

import de.peldelia.postmobil.repository.dao.CartDao;

import javax.inject.Inject;

public class InjectedCartStore extends CartStoreImpl {
    @Inject
    InjectedCartStore(CartDao cartDao) {
        super(cartDao);
    }
}
