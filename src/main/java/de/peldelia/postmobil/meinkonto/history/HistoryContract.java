/*
 * Defines the two sides of the order history screen: the view, which renders orders, loading,
 * errors and PDF sharing, and the presenter, which reacts to cart and PDF actions and reports back
 * through the view.
 */
package de.peldelia.postmobil.meinkonto.history;

import de.peldelia.postmobil.meinkonto.history.model.OrderItem;

import java.util.List;

public interface HistoryContract {
    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void showPdfSharing(OrderItem orderItem, String addressLabel);

        void showOrders(List<OrderItem> orderItems, boolean allZeroTotal);

        void setLoading(boolean loading);

        void sharePdf(OrderItem orderItem);

        void refreshOrders();

        void showConnectionError();

        void showPdfLoadError();

        void openPostage();

        /**
         * Upper bound the presenter passes on when it adds an order's products to the cart again.
         */
        int getCartCountMax();
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {
        void onCartClicked();

        void onPutInCartClicked(OrderItem orderItem);

        void onPdfClicked(OrderItem orderItem, boolean shareOnly);

        void onPdfLoadFailed();
    }
}
