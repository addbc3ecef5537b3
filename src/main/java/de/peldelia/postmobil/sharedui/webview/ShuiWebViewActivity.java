/*
 * Shows a web page in a WebView under the shared toolbar, taking the URL and title from the intent
 * extras set by createIntent. The page loads only when the host obtained from a
 * SharedUIComponentSource reports hasFlag for the URL; otherwise the WebView stays empty. The
 * WebView runs JavaScript without caching pages or saving form data, and it reports load progress
 * through setLoading.
 */
package de.peldelia.postmobil.sharedui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.AppResources;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.navigation.Navigation;

/**
 * Activity that shows an allowed URL in a WebView.
 */
public class ShuiWebViewActivity extends AbstractToolbarActivity {

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, ShuiWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_shui_webview);

        final String url = getIntent().getStringExtra(EXTRA_URL);

        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        SharedUIComponentSource provider = new SharedUIComponentSource();

        // A new SharedUIComponentSource is created on each onCreate; when hasFlag is false, the
        // WebView is never configured or loaded and only the title shows.
        if (provider.getAppComponent().getHost().hasFlag(url)) {
            WebView webView = findViewById(AppResources.IdRes.shui_webview);
            configureWebView(webView);
            webView.loadUrl(url);
        }
    }

    @Override
    protected Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.START;
    }

    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(false);
        // LOAD_NO_CACHE fetches each page from the network, and with the app cache also disabled
        // nothing is reused between visits.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with setLoading(false) in onPageFinished, so the loading state brackets
                // each page load.
                setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoading(false);
            }
        });
    }

    @Override
    protected boolean isInfoButtonDisabled() {
        return true;
    }
}
