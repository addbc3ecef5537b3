/*
 * Watches the WebView's navigation on behalf of a WebPageListener. Page start and finish events
 * pass straight to the listener, and any navigation to one of the two payment redirect URLs is
 * reported as a finished payment.
 */
package de.peldelia.postmobil.meinkonto.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Handles redirection of 'SUCCESS_URL' or 'CANCEL_URL'

class PostMobilWebViewClient extends WebViewClient {

    /**
     * In this screen the listener is the presenter, passed in by
     * MeinKontoWebViewActivity.configureWebView.
     */
    private final WebPageListener listener;

    PostMobilWebViewClient(WebPageListener listener) {
        this.listener = listener;
    }

    /**
     * This string-based callback is used on older platform levels, and the request-based overload
     * below on API 24 and later; both share handleRedirect.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleRedirect(Uri.parse(url));
        // Returning false lets the WebView load the URL itself, so the redirect is reported but
        // not blocked.
        return false;
    }

    /**
     * Annotated for API 24, where the platform passes a WebResourceRequest instead of a plain URL
     * string.
     */
    @Override @TargetApi(Build.VERSION_CODES.N) public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        handleRedirect(request.getUrl());
        return false;
    }

    /**
     * Needs an exact string match, so a redirect with an added query or path is not recognised.
     */
    private void handleRedirect(Uri uri) {
        String url = uri.toString();
        if (url.equals("mf://success") || url.equals("mf://cancel")) {
            listener.onPaymentFinished();
        }
    }

    /**
     * Calls the superclass first and then notifies the listener, which leads to setLoading(true)
     * on the view.
     */
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted();
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished();
    }
}
