package de.peldelia.postmobil.porto.cart;

import de.peldelia.postmobil.porto.productconfig.Cart2;

/**
 * Contract between the cart screen and its presenter.
 */
interface CartContract {

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View> {

        void loadCart();

        void changeQuantity(long itemId, int quantity);

        void removeItem(long itemId);
    }

    interface View extends de.peldelia.postmobil.sharedui.presenter.View2 {

        void showCart(Cart2 cart);
    }
}
