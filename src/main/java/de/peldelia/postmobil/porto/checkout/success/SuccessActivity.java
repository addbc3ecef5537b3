/*
 * Checkout success screen. It passes the order id from its launch intent to the presenter and
 * switches a ViewAnimator between loading, content and error as the presenter reports back. When
 * the PDF is ready, it enqueues the download through StampDownloader, then opens or shares the
 * file by a path built from the order date and shop order id. Button taps go to the presenter,
 * which calls back into the view. A download-complete receiver is registered only between onResume
 * and onPause.
 */
package de.peldelia.postmobil.porto.checkout.success;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.porto.AbstractPortoActivity;
import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.repository.util.StampDownloader;
import de.peldelia.postmobil.repository.util.StampsDownloadReceiver;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

public class SuccessActivity extends AbstractPortoActivity implements SuccessContract.View, DialogClickHandler {

    @Inject
    SuccessContract.Presenter presenter;
    @Inject
    PortoNavigator navigator;
    @Inject
    StampsDownloadReceiver stampsDownloadReceiver;
    @Inject
    StampDownloader pdfSharer;


    /**
     * Intent extra key written by createIntent and read in onCreate; both must use the same key or
     * the order id falls back to -1.
     */
    private static final String ORDER_ID = "orderId";

    public static Intent createIntent(Context context, long orderId) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        return intent;
    }

    @BindView(R2.id.switcher)
    ViewAnimator mViewAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before presenter, navigator and the download fields are used below;
        // they are null until then.
        getPortoComponent().inject(this);

        setContentView(R2.layout.activity_success);
        setToolbarTitleRes(R2.string.po_checkout_title);
        // Binding needs the layout set above; it fills mViewAnimator and wires the four click
        // handlers.
        ButterKnife.bind(this);

        // Attach before loadOrder, because loadOrder calls showLoading on the view right away; if
        // the extra is absent, -1 is passed as the order id.
        presenter.attach(this);

        // get order id from intent
        presenter.loadOrder(getIntent().getLongExtra(ORDER_ID, -1));
        navigator.showRatingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause so the two calls stay paired;
        // unregistering a receiver that is not registered throws.
        registerReceiver(stampsDownloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(stampsDownloadReceiver);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showCategoryBrowser() {
        navigator.openCategoryBrowser(this);
    }

    @Override
    public void showLoading() {
        // Child indexes 0, 1 and 2 must match the loading, content and error order inside the
        // switcher layout.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showContent() {
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showError() {
        mViewAnimator.setDisplayedChild(2);
        navigator.showPdfDownloadError(this);
    }

    @Override
    public void onPdfReady(OrderInfo orderInfo) {
        //download pdf
        long downloadId = pdfSharer.enqueueDownload(orderInfo.getTitle(), orderInfo.getDate(),
                String.valueOf(orderInfo.getShopOrderId()),
                getString(R2.string.po_checkout_successSharePdfTxt, orderInfo.getShopOrderId()),
                getString(R2.string.po_checkout_successDownloadDescription));

        // A result of -1 means the download was not enqueued; the presenter then calls showError,
        // which shows child 2 and the download error dialog.
        if (downloadId == -1) {
            presenter.onDownloadFailed();
        }
        tracker.trackPoOrderSuccess(TrackingEvents.PdfEvent.TAP_AUF_PDF_LADEN);
    }

    @Override
    public void onPdfOpen(OrderInfo orderInfo) {
        // The path is built from the same date and id string that onPdfReady passed to
        // enqueueDownload.
        navigator.openPdf(this, pdfSharer.getFilePath(orderInfo.getDate(),
                String.valueOf(orderInfo.getShopOrderId())));
        tracker.trackPoOrderSuccess(TrackingEvents.PdfEvent.TAP_AUF_PDF_OEFFNEN);
    }

    @Override
    public void onPdfForward(OrderInfo orderInfo) {
        navigator.sharePdf(this, pdfSharer.getFilePath(orderInfo.getDate(),
                String.valueOf(orderInfo.getShopOrderId())),
                String.valueOf(orderInfo.getShopOrderId()));
        tracker.trackPoOrderSuccess(TrackingEvents.PdfEvent.TAP_AUF_PDF_WEITERLEITEN);
    }

    @OnClick(R2.id.back_to_overview)
    void onShowCategoryBrowserClicked() {
        presenter.openCategoryBrowser();
    }

    @OnClick(R2.id.email_forward)
    void onEmailForwardClicked() {
        // The presenter answers by calling onPdfForward with the current OrderInfo.
        presenter.forwardByEmail();
        tracker.trackPoOrderSuccess(TrackingEvents.PdfEvent.TAP_AUF_PDF_WEITERLEITEN);
    }

    @OnClick(R2.id.open_save)
    void onOpenClicked() {
        presenter.openPdf();
        tracker.trackPoOrderSuccess(TrackingEvents.PdfEvent.TAP_AUF_PDF_OEFFNEN);
    }

    @OnClick(R2.id.load_pdf)
    void onRetryClicked() {
        presenter.retryLoad();
        tracker.trackPoOrderSuccess(TrackingEvents.PdfEvent.TAP_AUF_PDF_LADEN);
    }

    @Override
    public void onPositiveClick(int index) {
        // Only dialog index 2 is handled; any other index does nothing.
        if (index == 2) {
            navigator.openShop(this);
            tracker.trackRatingLayer(TrackingEvents.RatingPromptEvent.TAP_AUF_BEWERTEN, TrackingEvents.Feature.PORTOKAUF);
        }
    }

    @Override
    public void onNegativeClick(int index) {
        if (index == 2) {
            tracker.trackRatingLayer(TrackingEvents.RatingPromptEvent.TAP_AUF_NICHT_BEWERTEN,
                    TrackingEvents.Feature.PORTOKAUF);
        }
    }
}
