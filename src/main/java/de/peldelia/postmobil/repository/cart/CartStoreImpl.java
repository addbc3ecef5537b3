package de.peldelia.postmobil.repository.cart;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.CartDao2;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.util.model.CartHolder;

/**
 * Speichert den Warenkorb inkl. der enthaltenen Produkte.
 */
public class CartStoreImpl implements CartStore {

    private final RepoComponentSource appComponent = new RepoComponentSource();

    private final CartDao2 cartDao = appComponent.getPreferenceStore().getCartDao();

    @Override
    public Cart getCart() {

        Cart cart = cartDao.loadCart();

        // No stored cart yet: an empty one is created and saved, so callers never get null.
        if (cart == null) {
            cart = new Cart();
            cartDao.saveCart(cart);
        }

        return cart;
    }

    /**
     * Saves first, then posts a CartHolder on the event bus so listeners see the stored state.
     */
    @Override
    public void setCart(final Cart cart) {

        cartDao.saveCart(cart);

        // Notify listeners
        appComponent.getSharedUiComponent().getEventBus().post(new CartHolder(cart));
    }

}
