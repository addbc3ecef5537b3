/*
 * Pairs the checkout presenter with its view. The activity calls the Presenter methods on user
 * actions and lifecycle events, and the presenter renders results through the View2 callbacks.
 */
package de.peldelia.postmobil.porto.checkout;

import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.PettyCashSummary;

interface CheckoutContract {

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {

        void buy();

        void onTosClicked();

        void onRevocationClicked();

        void refresh();
    }

    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void onPurchaseSuccess(long orderId);

        /**
         * price carries the balance summary that the list shows in its first row and its footer.
         */
        void showCart(Cart2 data, PettyCashSummary price);

        void openTos();

        void openRevocation();

        void showProgress();

        void showInsufficientBalance();

        void showPurchaseError();
    }
}
