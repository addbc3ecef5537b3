/*
 * Receives page start, page finish and payment-finished events from a WebView client.
 */
package de.peldelia.postmobil.meinkonto.utils;

/**
 * Listen to lifecycle changes of pages in a webview.
 */
public interface WebPageListener {

    void onPageStarted();

    void onPageFinished();

    void onPaymentFinished();

}
