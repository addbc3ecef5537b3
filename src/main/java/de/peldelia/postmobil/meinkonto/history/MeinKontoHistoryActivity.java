/*
 * Shows the user's past orders and handles putting them back in the cart and loading their PDFs.
 * onCreate injects dependencies, binds views, attaches to the presenter, and sets up the list and
 * its empty state. The presenter pushes data through showOrders and drives the PDF flow through
 * showPdfSharing, sharePdf, refreshOrders and the error callbacks. Row taps arrive through
 * OrderActionListener, are tracked, and are handed to the presenter. selectedOrder remembers the
 * order a PDF download was started for, so a dialog's positive button can run it again.
 */
package de.peldelia.postmobil.meinkonto.history;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources.AppDrawable;
import de.peldelia.postmobil.meinkonto.AppResources.AppId;
import de.peldelia.postmobil.meinkonto.AppResources.AppInteger;
import de.peldelia.postmobil.meinkonto.AppResources.AppLayout;
import de.peldelia.postmobil.meinkonto.AppResources.AppString;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.meinkonto.history.model.OrderItem;
import de.peldelia.postmobil.meinkonto.utils.CartNavigation;
import de.peldelia.postmobil.repository.util.StampDownloader;
import de.peldelia.postmobil.repository.util.StampsDownloadReceiver;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity showing the list of orders by the user.
 */
public class MeinKontoHistoryActivity extends AbstractMeinKontoActivity
        implements OrderActionListener, HistoryContract.View2, DialogClickHandler {
    @BindView(AppId.mk_history_list)
    RecyclerView mRecyclerView;
    @BindView(AppId.mk_history_toAllProductsButton)
    Button mToAllProductsButton;
    /**
     * Child 0 is the list and child 1 is the empty state, as chosen in showOrders.
     */
    @BindView(AppId.mk_history_viewSwitcher)
    ViewSwitcher mViewSwitcher;

    @Inject
    Navigator navigator;
    @Inject
    HistoryContract.Presenter presenter;
    @Inject
    StampsDownloadReceiver downloadReceiver;
    @Inject
    StampDownloader downloadHelper;
    @Inject
    HistoryRecyclerAdapter adapter;
    /**
     * Set when a PDF download starts and cleared by refreshOrders and showConnectionError.
     * onPositiveClick with request code 11 needs it to be non-null.
     */
    private OrderItem selectedOrder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMeinKontoComponent().injectHistoryActivity(this);
        setContentView(AppLayout.activity_history);
        setToolbarTitleRes(AppString.mk_history_title);
        ButterKnife.bind(this);

        presenter.attach(this);
        setupRecyclerView();
        setupEmptyView();
    }

    public static Intent createIntent(final Context context) {
        Intent intent = new Intent(context, MeinKontoHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The download-complete receiver is registered only while the activity is in the
        // foreground; onPause removes it again.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showOrders(List<OrderItem> orders, boolean taxIncluded) {
        // An empty list switches to the empty state and leaves the adapter's previous data as it
        // was. Otherwise the adapter gets both the orders and the tax flag.
        if (orders.isEmpty()) {
            mViewSwitcher.setDisplayedChild(1);
        } else {
            mViewSwitcher.setDisplayedChild(0);
            adapter.updateOrders(orders, taxIncluded);
        }
    }

    /**
     * Starts a PDF download; an id of -1 is treated as failure. The order is remembered for the
     * retry dialog.
     */
    @Override
    public void showPdfSharing(OrderItem orderItem, String url) {
        String orderId = String.valueOf(orderItem.getShopOrderId());
        // Passes the same date and order id that fileExists and getFilePath are later called with,
        // plus a title containing the order id and a description.
        long id = downloadHelper.enqueueDownload(
                url,
                orderItem.getDate(),
                orderId,
                getString(AppString.mk_checkout_successSharePdfTxt, orderId),
                getString(AppString.mk_checkout_successDownloadDescription));

        // Remembered even when enqueueing fails, so the retry dialog's positive button has an
        // order to run again.
        selectedOrder = orderItem;
        if (id == -1L) {
            presenter.onPdfLoadFailed();
        }
    }

    @Override
    public void sharePdf(OrderItem orderItem) {
        // The file is looked up by the same date and order id used when the download was enqueued.
        String path = downloadHelper
                .getFilePath(orderItem.getDate(), String.valueOf(orderItem.getShopOrderId()));
        navigator.openPdf(this, path);
    }

    @Override
    public void refreshOrders() {
        // Rebinding every row makes each PDF button check again whether its file exists now.
        selectedOrder = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showConnectionError() {
        // Cleared, so no later positive click refers to this order.
        selectedOrder = null;
        CartNavigation.showConnectionError(this);
    }

    @Override
    public void showPdfLoadError() {
        // Unlike showConnectionError, this keeps selectedOrder, which the retry in onPositiveClick
        // uses.
        CartNavigation.showPdfLoadError(this);
    }

    @Override
    public void openPostage() {
        navigator.openPostage(this);
    }

    @Override
    public int getCartCountMax() {
        // Exposes the resource-defined cart limit to the presenter through the view contract.
        return getResources().getInteger(AppInteger.mk_cart_count_max);
    }

    private void setupRecyclerView() {
        // The list's own size does not depend on its contents, so RecyclerView can skip measuring
        // itself again when items change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The adapter's button handlers ignore taps until this listener is set.
        adapter.setListener(this);
    }

    private void setupEmptyView() {
        ((ImageView) mViewSwitcher.findViewById(AppId.empty_image))
                .setImageResource(AppDrawable.bestellugen_historie_check2_card_xl);
        ((TextView) mViewSwitcher.findViewById(AppId.empty_header))
                .setText(AppString.mk_history_emptyTitle);
        ((TextView) mViewSwitcher.findViewById(AppId.empty_text))
                .setText(AppString.mk_history_emptyTxt);
        // The empty state's texts and image are filled in here, and its button's handler is below.
        mToAllProductsButton.setText(AppString.mk_history_emptyBtn);
    }

    @OnClick(AppId.mk_history_toAllProductsButton)
    void onToAllProductsClicked() {
        // The empty-state button goes through the presenter rather than opening a screen directly.
        presenter.onCartClicked();
    }

    @Override
    public void onPutInCartClicked(final OrderItem orderItem) {
        getTracker().trackMkBestellungen(TrackingEvents.BrandEvent.TAP_AUF_PORTO_KAUFEN);
        presenter.onPutInCartClicked(orderItem);
    }

    @Override
    public void onPdfClicked(OrderItem orderItem, boolean isDownloaded) {
        getTracker().trackMkBestellungen(TrackingEvents.BrandEvent.TAP_AUF_MARKE);
        // isDownloaded is the value captured when the row was last bound.
        presenter.onPdfClicked(orderItem, isDownloaded);
    }

    @Override
    public void onPositiveClick(int requestCode) {
        switch (requestCode) {
            // handles the PDF of the remembered order again
            case 11:
                // Existence is checked again at click time, since the download may have finished
                // since the original tap.
                boolean exists = downloadHelper
                        .fileExists(selectedOrder.getDate(), String.valueOf(selectedOrder.getShopOrderId()));
                presenter.onPdfClicked(selectedOrder, exists);
                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }

    /**
     * The negative choice needs no action; selectedOrder stays as it is.
     */
    @Override
    public void onNegativeClick(int requestCode) {

    }
}
