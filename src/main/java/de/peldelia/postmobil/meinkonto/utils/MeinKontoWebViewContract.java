/*
 * Pairs the web view screen with its presenter. The presenter hears WebView events through
 * WebPageListener and drives the view, while the view exposes the actions that post forms, toggle
 * loading and close the screen.
 */
package de.peldelia.postmobil.meinkonto.utils;

import de.peldelia.postmobil.meinkonto.utils.PaymentFormBuilder.PsetMode;
import de.peldelia.postmobil.sharedui.presenter.Presenter;
import de.peldelia.postmobil.sharedui.presenter.View2;

/**
 * Combination of Interfaces for the {@link MeinKontoWebViewActivity} and its {@link MeinKontoWebViewPresenter}.
 */
public interface MeinKontoWebViewContract {

    /**
     * The Presenter receives callback from the {@link PostMobilWebViewClient}
     * to handle the navigation.
     * It decides, to pass the event through to the View-MVP layer or not.
     *
     * The 'loadPaymentForm' function handles the petty cash loading
     * which is considered as a special form.
     */
    interface MeinKontoWebViewPresenter extends WebPageListener, Presenter<MeinKontoWebViewView> {

        /**
         * Expects a non-null mode and a view that is already attached; the activity calls it only
         * when a PsetMode is present and after attach.
         */
        void loadPaymentForm(PsetMode mode, String url);

    }

    /**
     * The View-MVP part of the {@link android.webkit.WebView}.
     *
     * The 'postRegisterForm' function handles the petty cash registration
     * which is considered as a special form.
     *
     * The setLoading-method is called with true when a site load has started
     * and with false after the site load is completed.
     */
    interface MeinKontoWebViewView extends View2 {

        /**
         * The balance and token go into PaymentFormBuilder.buildTopUpBody, which adjusts the
         * balance and signs the result.
         */
        void postTopUpForm(String url, int balance, String userToken);

        void postRegisterForm(String url);

        /**
         * Driven by onPageStarted and onPageFinished, so every page load produces one true call
         * and later one false call.
         */
        void setLoading(boolean enabled);

        void closeScreen();
    }
}
