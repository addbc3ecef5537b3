/*
 * Drives the order history screen. On attach it turns the stored orders into sorted OrderItem
 * models for the view, and it turns cart and PDF clicks into cart updates or PDF requests. Results
 * of a PDF request come back later as EventBus events, which reach the presenter only between
 * onViewAttached and onViewDetached, while it is registered. The view's loading indicator is
 * switched on in onPdfClicked and switched off by each of the result handlers.
 */
package de.peldelia.postmobil.meinkonto.history;

import de.peldelia.postmobil.meinkonto.history.model.CartModel;
import de.peldelia.postmobil.meinkonto.history.model.ConfiguredProductModel;
import de.peldelia.postmobil.meinkonto.history.model.OrderItem;
import de.peldelia.postmobil.repository.cart.CartService;
import de.peldelia.postmobil.repository.cart.CartStore;
import de.peldelia.postmobil.repository.orders.OrderManager;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.fachklassen.Order;
import de.peldelia.postmobil.repository.service.events.ProgressEvent;
import de.peldelia.postmobil.repository.util.model.OrderWithLabel;
import de.peldelia.postmobil.repository.util.model.StampsDownloadSaveFileFailedEvent;
import de.peldelia.postmobil.repository.util.model.SuccessResult;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Presenter of history.
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.View2>
        implements HistoryContract.Presenter {

    private final OrderManager orderManager;

    private final CartStore cartStore;

    private final EventBus eventBus;

    /**
     * Create a history presenter, which is used by the necessary managers.
     *
     * @param orderManager where the orders are managed
     * @param cartStore    where the cart is managed
     * @param eventBus     which is used for actions
     */
    @Inject
    public HistoryPresenter(
            final OrderManager orderManager,
            final CartStore cartStore,
            final EventBus eventBus
    ) {
        this.orderManager = orderManager;
        this.cartStore = cartStore;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(final HistoryContract.View2 view) {
        // Registered first so events that arrive while orders are built still reach the presenter;
        // onViewDetached must unregister it, or the bus keeps holding this presenter.
        eventBus.register(this);

        List<OrderItem> orderItems = new ArrayList<>();
        List<Order> orders = orderManager.getOrders();
        for (Order order : orders) {
            // Orders without a date are left out because the sort below compares items by date.
            if (order.getDate() != null) {
                orderItems.add(new OrderItem(order));
            }
        }
        // Sorts ascending by date through OrderItem.compareTo, so the oldest order comes first.
        Collections.sort(orderItems);

        // The free flag is computed over every order from the manager, including the dateless ones
        // dropped from the list.
        getView().showOrders(orderItems, isAllFree(orders));
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void onCartClicked() {
        getView().openPostage();
    }

    @Override
    public void onPutInCartClicked(final OrderItem orderItem) {
        Cart cart = cartStore.getCart();

        CartModel orderCart = orderItem.getCart();
        // Each distinct product of the past order is added to the current cart with its recorded
        // quantity, and the view's maximum count is handed to CartService with every add.
        for (int i = 0; i < orderCart.getItemCount(); ++i) {
            ConfiguredProductModel product = orderCart.getItem(i);
            new CartService().addToCart(
                    cart,
                    product.toConfiguredProduct(),
                    orderCart.getQuantity(i),
                    getView().getCartCountMax());
        }
        // Writes the changed cart back before the postage screen opens.
        cartStore.setCart(cart);

        getView().openPostage();
    }

    @Override
    public void onPdfClicked(final OrderItem orderItem, final boolean shareOnly) {
        // Sharing needs no loading; otherwise the PDF is requested, and the indicator stays on
        // until a SuccessResult, ProgressEvent or save-failure event arrives.
        if (shareOnly) {
            getView().sharePdf(orderItem);
        } else {
            getView().setLoading(true);
            orderManager.retrievePdf(orderItem.toOrder());
        }
    }

    @Override
    public void onPdfLoadFailed() {
        getView().showPdfLoadError();
    }

    /**
     * Counts orders whose cart tax total differs from zero, so free means no tax rather than no
     * price, and an empty list gives true. Example: taxes of 0.00 and 0.19 give nonFree 1 and so
     * false.
     */
    private boolean isAllFree(final List<Order> orders) {
        int nonFree = 0;

        for (Order order : orders) {
            OrderItem orderItem = new OrderItem(order);

            if (!orderItem.isZeroTotal()) {
                ++nonFree;
            }
        }

        return (nonFree == 0);
    }

    /**
     * Shows the PDF sharing for the order of the event and its label.
     *
     * @param event a object which has an order and a address label
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("CPD-START")
    public void onEventMainThread(final OrderWithLabel event) {
        Timber.d("onEventMainThread OrderStampsUrlSuccessEvent %s", event);

        getView().showPdfSharing(new OrderItem(event.getOrder()), event.getLabel());
    }

    /**
     * Called when the stamps download has finished.
     *
     * @param event the result of the download
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("CPD-START")
    public void onEventMainThread(final SuccessResult event) {
        Timber.d("onEventMainThread StampsDownloadFinishedEvent %s", event);

        getView().setLoading(false);

        // The list is refreshed only on success; a failed result just ends loading and shows no
        // error.
        if (event.isSuccess()) {
            getView().refreshOrders();
        }
    }

    /**
     * Called on a communication error.
     *
     * @param event the error event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("CPD-START")
    public void onEventMainThread(final ProgressEvent event) {
        Timber.d("onEventMainThread CommunicationErrorEvent %s", event);

        // Any ProgressEvent is treated as a connection failure: loading ends and the connection
        // error is shown.
        getView().setLoading(false);

        getView().showConnectionError();
    }

    /**
     * Called when saving the downloaded file failed.
     *
     * @param event the failure event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StampsDownloadSaveFileFailedEvent event) {
        Timber.d("onEventMainThread StampsDownloadSaveFileFailedEvent %s", event);

        getView().setLoading(false);
        getView().showPdfLoadError();
    }
}
