/*
 * Presenter for the checkout success screen, fed by EventBus. loadOrder stores the id, shows
 * loading and asks PortoCheckout for the PDF; sticky PdfReadyEvent or PdfFailedEvent results then
 * reach onEvent on the main thread while the view is attached. A ready event stores the order and
 * URL, which later open and forward requests wrap in OrderInfo, and a SuccessResult switches the
 * view to content.
 */
package de.peldelia.postmobil.porto.checkout.success;

import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.fachklassen.PortoOrder;
import de.peldelia.postmobil.repository.util.model.SuccessResult;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuccessPresenter extends BasePresenter<SuccessContract.View> implements SuccessContract.Presenter {

    /**
     * Filled from the ready event's URL and passed to OrderInfo as its title.
     */
    private String orderNumber;
    /**
     * Kept so retryLoad can request the same PDF again.
     */
    private long orderId;
    private final PortoCheckout orderRepository;
    /**
     * Null until a PdfReadyEvent arrives.
     */
    private PortoOrder order;
    private final EventBus eventBus;

    @Inject
    SuccessPresenter(PortoCheckout orderRepository, EventBus eventBus) {
        this.orderRepository = orderRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(SuccessContract.View view) {
        super.onViewAttached(view);
        // Because the presenter subscribes on attach, a sticky event posted while no view was
        // attached is delivered right after registration.
        eventBus.register(this);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        eventBus.unregister(this);
    }

    @Override
    public void openCategoryBrowser() {
        getView().showCategoryBrowser();
    }

    public void loadOrder(long orderId) {
        this.orderId = orderId;
        getView().showLoading();
        orderRepository.retrievePdf(orderId);
    }

    @Override
    public void onDownloadFailed() {
        getView().showError();
    }

    public void forwardByEmail() {
        getView().onPdfForward(currentOrderInfo());
    }

    public void openPdf() {
        getView().onPdfOpen(currentOrderInfo());
    }

    @Override
    public void retryLoad() {
        getView().showLoading();
        orderRepository.retrievePdf(orderId);
    }

    private OrderInfo currentOrderInfo() {
        return new OrderInfo(order, orderNumber);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onEvent(PortoCheckout.PdfReadyEvent event) {
        timber.log.Timber.d("onEvent %s", event);
        // Removing the sticky event stops it from being delivered again when a later view attaches
        // and the presenter re-registers.
        eventBus.removeStickyEvent(event);
        order = event.getOrder();
        orderNumber = event.getUrl();
        getView().onPdfReady(currentOrderInfo());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onEvent(PortoCheckout.PdfFailedEvent event) {
        timber.log.Timber.d("onEvent %s", event);
        eventBus.removeStickyEvent(event);
        getView().showError();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(SuccessResult result) {
        timber.log.Timber.d("onEvent %s", result);
        getView().showContent();
    }
}
