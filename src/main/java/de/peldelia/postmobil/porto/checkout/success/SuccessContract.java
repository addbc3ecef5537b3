/*
 * MVP contract for the checkout success screen: the presenter loads an order's PDF and drives the
 * view through loading, content and error states, handing OrderInfo back for downloading, opening
 * and forwarding the PDF.
 */
package de.peldelia.postmobil.porto.checkout.success;

public interface SuccessContract {


    interface View extends de.peldelia.postmobil.sharedui.presenter.View2 {

        void onPdfReady(OrderInfo orderInfo);

        void onPdfOpen(OrderInfo orderInfo);

        void onPdfForward(OrderInfo orderInfo);

        void showCategoryBrowser();

        void showLoading();

        void showContent();

        void showError();
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View> {
        void openCategoryBrowser();
        void loadOrder(long orderNumber);

        void onDownloadFailed();

        void forwardByEmail();
        void openPdf();

        void retryLoad();
    }

}
