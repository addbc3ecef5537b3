/*
 * Displays one web page in a WebView and keeps WebView traces short-lived. onCreate resolves the
 * URL and title from the fragment arguments, falling back to default strings, and when arguments
 * exist either caches the page online or swaps in the cached copy offline. onCreateView turns on
 * JavaScript, turns off form saving and caching, picks the URL and loads it only if the host
 * component's hasFlag accepts it, else shows an error dialog. A WebViewClient then clears cache
 * and form data after each page, refreshes the back and forward icons and turns tel: and mailto:
 * links into intents; onPause wipes the cache directory and the WebView databases.
 */
package de.peldelia.postmobil_.gui.webview;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.log.Logger;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCache;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.common.BaseFragment;
import de.peldelia.postmobil_.common.Dialogs;

import java.io.File;
import java.util.Date;

public class WebViewFragment extends BaseFragment {

    private WebView webView;

    private String url;

    private String title;

    /**
     * True when the URL ends with the contact-page string; then every link followed is passed to
     * trackContactType.
     */
    private boolean contactPage;

    /**
     * Assigned in onCreateOptionsMenu; while it is still null, onPageFinished skips the icon
     * refresh.
     */
    private Menu menu;

    /**
     * Shown in onCreateView before loading and dismissed when a page finishes or the URL is
     * rejected.
     */
    ProgressDialog progressDialog;

    @Override
    protected void resetTitle() {
        super.resetTitle();
        // Pushes this fragment's title, which may be null when the arguments lack one, to the app
        // component.
        App.getInstance().getAppComponent().setTitle(title);
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog so it does not stay on screen after the fragment is
        // destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.hide();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SharedUIComponentSource component = new SharedUIComponentSource();
        final OfflineCache offlineCache = component.getFeedbackComponent().getOfflineCache();

        final Bundle args = getArguments();
        // Without arguments the default URL and title are used, contactPage stays false and the
        // offline cache is not consulted.
        if (args == null) {
            this.url = getResources().getString(R.string.url_efiliale);
            this.title = getResources().getString(R.string.action_title_default);
        } else {
            this.url = args.getString("urlKey");
            // A missing urlKey falls back to the default URL before the contact check below, which
            // needs a non-null url.
            if (this.url == null) {
                this.url = getResources().getString(R.string.url_efiliale);
            }
            this.contactPage = url.endsWith(getString(R.string.url_contact));
            this.title = args.getString("title");

            // Online: cache the page; offline: load the cached copy instead
            final RepoComponentSource repoComponent = new RepoComponentSource();
            if (repoComponent.getUtil().getNetworkChecker().isNetworkAvailable()) {
                offlineCache.cacheWebsite(this.url);
            } else {
                url = offlineCache.getCachedUrl(url);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webview_fragment, container, false);

        setHasOptionsMenu(true);

        // The progress dialog is shown before the load starts; onPageFinished or the invalid-URL
        // branch dismisses it.
        progressDialog = Dialogs.createProgressDialog();
        progressDialog.show();

        webView = (WebView) rootView.findViewById(R.id.web_view);

        // JavaScript on, but no saved form data and no HTTP cache, in line with the clearing done
        // after each page and on pause.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        String urlToLoad;

        // The hosting activity's "urlKey" extra is used only when the fragment has no arguments of
        // its own; otherwise url, which offline is the cached copy, is loaded.
        if (getArguments() == null && getActivity() instanceof WebViewActivity && getActivity().getIntent().hasExtra("urlKey")) {
            urlToLoad = getActivity().getIntent().getStringExtra("urlKey");
        } else {
            urlToLoad = url;
        }

        final SharedUIComponentSource sharedUIComponent = new SharedUIComponentSource();
        // Only URLs accepted by the host component's hasFlag are loaded; any other is logged, the
        // progress dialog closed and a non-cancelable dialog shown.
        if (sharedUIComponent.getAppComponent().getHost().hasFlag(urlToLoad)) {
            webView.loadUrl(urlToLoad);
        } else {
            Logger.error("Invalid URL: %s", urlToLoad);
            progressDialog.dismiss();
            showInvalidUrlDialog();
        }

        // The fragment title is applied here only for the stamp-ordering page; other pages get no
        // title from this method.
        if (getString(R.string.priceCalculator_orderStamps).equals(title)) {
            setTitle(title);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing failures are only logged, so the icon refresh and the dismiss below
                // still run for every finished page.
                try {
                    webView.clearCache(true);
                    webView.clearFormData();
                } catch (Exception e) {
                    Logger.error(e, e.getMessage());
                }

                if (menu != null) {

                    // Icons switch between normal and gray versions according to whether the
                    // history allows moving back or forward.
                    if (menu.findItem(R.id.item_back_webview) != null) {
                        if (webView.canGoBack()) {
                            menu.findItem(R.id.item_back_webview).setIcon(R.drawable.abs_back_button);
                        } else {
                            menu.findItem(R.id.item_back_webview).setIcon(R.drawable.abs_back_gray_button);
                        }
                    }

                    if (menu.findItem(R.id.item_forward_webview) != null) {
                        if (webView.canGoForward()) {
                            menu.findItem(R.id.item_forward_webview).setIcon(R.drawable.abs_forward_button);
                        } else {
                            menu.findItem(R.id.item_forward_webview).setIcon(R.drawable.abs_forward_gray_button);
                        }
                    }
                }

                progressDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(url);

                // On the contact page each link followed is matched for tracking before it is
                // dispatched.
                if (contactPage) {
                    trackContactType(url);
                }

                // tel: links open the dialer with the number prefilled only when hasSimCard
                // reports a phone radio; otherwise a toast is shown.
                if (url.startsWith("tel:")) {
                    if (hasSimCard()) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.sim_not_available), Toast.LENGTH_LONG).show();
                    }
                } else if (url.startsWith("mailto:")) {
                    // The To, body, subject and CC parts of the mailto link become the matching
                    // ACTION_SEND extras, and the message/rfc822 type marks the intent as an email
                    // message.
                    MailTo mt = MailTo.parse(url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                    i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                    i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                    i.putExtra(Intent.EXTRA_CC, mt.getCc());
                    i.setType("message/rfc822");
                    startActivity(i);
                } else {
                    view.loadUrl(url);
                }

                // Returning true for every URL means the WebView never navigates by itself; all
                // loading goes through the branches above.
                return true;
            }

        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


        // When hosted by WebViewActivity with a title extra, that title overrides the action bar
        // title on every resume.
        if (getActivity() instanceof WebViewActivity && getActivity().getIntent().hasExtra("title")) {
          ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getActivity().getIntent().getStringExtra("title"));
        }

    }

    /**
     * The only button just closes the dialog; setCancelable(false) keeps back presses and outside
     * taps from dismissing it.
     */
    private void showInvalidUrlDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.mk_webview_invalidUrlTitle)
                .setMessage(R.string.mk_webview_invalidUrlTxt)
                .setCancelable(false)
                .setPositiveButton(R.string.mk_webview_okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Checks the URL suffixes in a fixed order and reports the first match; a URL matching none is
     * not tracked.
     */
    private void trackContactType(String url) {
        Tracker tracker = App.getInstance().getTracker();
        if (url.endsWith(getString(R.string.tracking_contact_url_brief))) {
            tracker.trackContact(TrackingEvents.SupportServiceEvent.BRIEF);
        } else if (url.endsWith(getString(R.string.tracking_contact_url_einschreiben))) {
            tracker.trackContact(TrackingEvents.SupportServiceEvent.EINSCHREIBEN);
        } else if (url.endsWith(getString(R.string.tracking_contact_url_epostbrief))) {
            tracker.trackContact(TrackingEvents.SupportServiceEvent.EPOSTBRIEF);
        } else if (url.endsWith(getString(R.string.tracking_contact_url_feedback_mobile_services))) {
            tracker.trackContact(TrackingEvents.SupportServiceEvent.FEEDBACK_MOBILE_SERVICES);
        } else if (url.endsWith(getString(R.string.tracking_contact_url_paket))) {
            tracker.trackContact(TrackingEvents.SupportServiceEvent.PAKET);
        } else if (url.endsWith(getString(R.string.tracking_contact_url_weitere_services))) {
            tracker.trackContact(TrackingEvents.SupportServiceEvent.WEITERE_SERVICES);
        }

    }

    /**
     * Reports whether the device has any phone radio type; it reads TelephonyManager's phone type,
     * not whether a SIM is inserted.
     */
    private boolean hasSimCard() {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        this.menu = menu;
        menuInflater.inflate(R.menu.webview_menu, menu);
        super.onCreateOptionsMenu(this.menu, menuInflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With 0 days every cache file last modified before now is deleted; the two WebView
        // database files are dropped as well.
        clearCache(getActivity(), 0);
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCache.db");
    }

    /**
     * Walks dir depth first and deletes each entry modified more than daysToKeep days ago,
     * returning how many files and directories were removed; an exception is logged and ends the
     * walk of the directory it occurred in, keeping the count so far.
     */
    static int deleteFilesOlderThan(File dir, int daysToKeep) {
        int deletedFiles = 0;
        try {
            if (dir != null && dir.isDirectory()) {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Subdirectories are emptied first because File.delete only removes a
                        // directory that has no entries left.
                        deletedFiles += deleteFilesOlderThan(child, daysToKeep);
                    }

                    // 24L makes the product long: 30 days is 2,592,000,000 ms, above int's
                    // maximum. With daysToKeep 0 the cutoff is the current time.
                    if (child.lastModified() < new Date().getTime() - daysToKeep * 24L * 60 * 60 * 1000) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e, "Error clearing cache!");
        }
        return deletedFiles;
    }

    /**
     * Days count back from now, so 0 clears everything older than the call; the number of deleted
     * entries is discarded.
     */
    public static void clearCache(final Context context, final int days) {
        deleteFilesOlderThan(context.getCacheDir(), days);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.item_back_webview:
                // Back and forward are consumed even when the history has nowhere to go, so the
                // menu item then does nothing.
                if (webView.canGoBack())
                    webView.goBack();
                return true;
            case R.id.item_forward_webview:
                if (webView.canGoForward())
                    webView.goForward();
                return true;
            case android.R.id.home:
                // The home button stores back_button as false with a synchronous commit before
                // popping this fragment off the back stack immediately.
                SharedPreferences.Editor edit = App.getInstance().getPreferences().edit();
                edit.putBoolean("back_button", false).commit();
                getFragmentManager().popBackStackImmediate();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
