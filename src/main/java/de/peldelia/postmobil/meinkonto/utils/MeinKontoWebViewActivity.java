/*
 * Hosts a WebView that either opens a plain page or posts a payment form, depending on whether the
 * launching intent carries a PsetMode. onCreate injects the dependencies, binds the view and
 * configures the WebView before choosing a path. With no mode, resolveUrl either stores the page
 * in the offline cache or swaps in the cached copy. With a mode, the presenter reads the data it
 * needs and calls back postTopUpForm or postRegisterForm, which POST a body from
 * PaymentFormBuilder. The WebView client reports page and redirect events to the presenter, which
 * can close the screen.
 */
package de.peldelia.postmobil.meinkonto.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.meinkonto.utils.PaymentFormBuilder.PsetMode;
import de.peldelia.postmobil.repository.util.NetworkChecker;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCache;

import java.nio.charset.Charset;

import javax.inject.Inject;

import app.log.Logger;

/**
 * Displays a web page in a {@link WebView}.
 * To load the MeinKonto page in offline mode we use the {@link OfflineCache}.
 * Alternatively it is possible to load a page with post arguments. E.g. when starting a top up
 * workflow to redirect to the page with the top up site for the petty cash.
 */
public class MeinKontoWebViewActivity extends AbstractMeinKontoActivity implements MeinKontoWebViewContract.MeinKontoWebViewView {

    /**
     * Filled by getMeinKontoComponent().injectWebViewActivity or ActivityInjector, so it is null
     * until that call in onCreate.
     */
    @Inject
    NetworkChecker connectivityChecker;
    @Inject
    MeinKontoWebViewContract.MeinKontoWebViewPresenter presenter;
    @Inject
    Navigator errorDialogs;

    /**
     * Assigned by ButterKnife.bind; it must not be used before that call.
     */
    @BindView(AppResources.AppId.mk_webview)
    WebView mWebView;
    /**
     * Null means cache mode with a plain page load; a value selects which payment form is posted.
     */
    private PsetMode psetMode;

    @Override protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // Injection must come first because configureWebView and the calls that follow use
        // presenter and connectivityChecker.
        getMeinKontoComponent().injectWebViewActivity(this);
        setContentView(AppResources.AppLayout.activity_webview);
        setToolbarTitle(getIntent().getStringExtra("title"));
        // Binding has to follow setContentView, because the layout must exist before mk_webview
        // can be found, and has to precede configureWebView, which reads mWebView.
        ButterKnife.bind(this);
        configureWebView();

        // Because createIntent always puts this extra, a missing or null mode is read here as
        // null.
        psetMode = (PsetMode) getIntent().getSerializableExtra(PsetMode.KEY);
        final boolean mustLoadFromCache = psetMode == null;
        final String url = resolveUrl(mustLoadFromCache);

        // The presenter needs an attached view before loadPaymentForm, because that method calls
        // getView() without checking.
        presenter.attach(this);

        // Whatever URL was resolved is loaded only if the host's hasFlag accepts it; otherwise it
        // is logged and an error dialog is shown instead.
        if(new SharedUIComponentSource().getAppComponent().getHost().hasFlag(url)) {
            if(psetMode != null) {
                presenter.loadPaymentForm(psetMode, url);
            }
            else {
                mWebView.loadUrl(url);
            }
        }
        else {
            Logger.error("Invalid URL: %s", url);
            showLoginErrorDialog();
        }
    }

    /**
     * Releases the presenter before the activity is torn down, so later WebView callbacks find no
     * view.
     */
    @Override protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Convenience overload that passes a null PsetMode, so the started screen takes the plain load
     * path through the offline cache.
     */
    public static Intent createIntent(Context context, String title, String urlKey) {
        return createIntent(context, title, urlKey, null);
    }

    /**
     * The urlKey extra carries the URL itself; resolveUrl reads it back unchanged.
     */
    public static Intent createIntent(Context context, String title, String urlKey, PsetMode psetMode) {
        Intent intent = new Intent(context, MeinKontoWebViewActivity.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // cleared rather than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        intent.putExtra("urlKey", urlKey);
        // PsetMode is an enum and so Serializable, which lets it travel as a serializable extra
        // that onCreate casts back.
        intent.putExtra(PsetMode.KEY, psetMode);
        return intent;
    }

    @Override public void postRegisterForm(String url) {
        String postData = PaymentFormBuilder.buildRegisterBody();
        // The form body is sent as the UTF-8 bytes of the POST request; the WebView then loads the
        // server's response.
        mWebView.postUrl(url, postData.getBytes(Charset.forName("UTF-8")));
    }

    @Override public void postTopUpForm(String url, int balance, String userToken) {
        String postData = PaymentFormBuilder.buildTopUpBody(balance, userToken);
        mWebView.postUrl(url, postData.getBytes(Charset.forName("UTF-8")));
    }

    private void showLoginErrorDialog() {
        errorDialogs.showInvalidUrlError(this);
    }

    /**
     * Returns the intent URL unchanged in payment mode. In cache mode with a network, it first
     * asks the cache to store the page and then returns the URL unchanged. Without a network, it
     * returns whatever getCachedUrl maps the URL to.
     */
    private String resolveUrl(boolean mustLoadFromCache) {

        String url = getIntent().getStringExtra("urlKey");

        if(!mustLoadFromCache) return url;

        OfflineCache cache = new SharedUIComponentSource().getFeedbackComponent().getOfflineCache();

        if(connectivityChecker.isNetworkAvailable()) {
            cache.cacheWebsite(url);
        }
        else {
            // check if load page url is in cache
            url = cache.getCachedUrl(url);
        }
        // The returned value is what onCreate checks with hasFlag, so in offline mode the check
        // applies to the cached URL.
        return url;
    }

    /**
     * Runs after injection and binding, because it needs both mWebView and presenter.
     */
    private void configureWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(false);
        // Together with the disabled app cache and form saving, LOAD_NO_CACHE makes every load
        // fetch from the network instead of the WebView's HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Routing WebView events to the presenter is what drives onPageStarted, onPageFinished and
        // onPaymentFinished.
        mWebView.setWebViewClient(new PostMobilWebViewClient(presenter));
    }

    /**
     * Called by the presenter when the WebView reaches the success or cancel redirect.
     */
    @Override public void closeScreen() {
        finish();
    }
}
