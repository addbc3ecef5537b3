package de.peldelia.postmobil_.gui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;
import de.peldelia.postmobil_.gui.webview.WebViewActivity;

/**
 * Drives the help screens in Robolectric. The first test goes from the home screen to the
 * information screen and from there to the version screen and the libraries web page, checking the
 * version text, the page title and the loaded URL. The second test opens the web view with no
 * title: online, which fills an offline cache directory with one file; offline, where the page
 * loads from that cache; and with a URL outside the allowed site, where the progress dialog is
 * already closed.
 */
@RunWith(AppTestRunner.class)
public class InformationActivityTest {

    @Test
    public void showsTheVersionAndTheLibrariesUsed() {
        App app = (App) RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // openHelp only records the started intent on the home activity's shadow, so the next line
        // builds the activity from that intent.
        app.getNavigator().openHelp(home);
        Activity information = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        information.findViewById(R.id.menu_version_number).performClick();
        // Clicking the version row starts VersionActivity; its intent is taken from the
        // information activity's shadow.
        Intent versionIntent = shadowOf(information).getNextStartedActivity();
        Activity version = Robolectric.buildActivity(VersionActivity.class, versionIntent).setup().get();
        ViewGroup content = version.findViewById(R.id.main_content_container);
        // The version text is the first child of the content container.
        assertEquals("Version 2.2.0", ((TextView) content.getChildAt(0)).getText().toString());

        information.findViewById(R.id.menu_used_libraries).performClick();
        Intent libraries = shadowOf(information).getNextStartedActivity();
        // The libraries page gets its title through the "title" extra and its address through the
        // web view's loaded URL.
        assertEquals("Verwendete Bibliotheken", libraries.getStringExtra("title"));
        Activity webView = Robolectric.buildActivity(WebViewActivity.class, libraries).setup().get();
        assertEquals("https://www.mail-service.example/mobile/libraries-android.html",
                shadowOf((WebView) webView.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * A page asked for with no title opens, offline from its cached copy; a URL that the app does
     * not allow ends the wait for the page.
     */
    @Test
    public void theWebViewOpensWithoutATitleOfflineFromTheCacheAndStopsWaitingForARefusedUrl() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent page = new Intent(app, WebViewActivity.class)
                .putExtra("urlKey", "https://www.mail-service.example/mobile/libraries-android.html");
        // The first launch is online and writes the page to the offline cache.
        Robolectric.buildActivity(WebViewActivity.class, page).setup();
        File cache = new File(app.getFilesDir(), "offline_cache");
        // Waits until the cache directory exists and holds exactly one file.
        Background.until(() -> cache.list() != null && cache.list().length == 1);

        // With no active network the app takes itself to be offline, so the second launch has to
        // use the cached copy.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String url = shadowOf((WebView) Robolectric.buildActivity(WebViewActivity.class, page).setup().get()
                .findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://" + cache.getAbsolutePath()));

        // The dialog count is noted first, so that the dialog at that index is the one shown by
        // the next launch.
        int shown = ShadowDialog.getShownDialogs().size();
        // The same intent is reused with urlKey replaced by an address outside the allowed site.
        Robolectric.buildActivity(WebViewActivity.class, page.putExtra("urlKey", "https://elsewhere.example/")).setup();
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getShownDialogs().get(shown);
        // The wait dialog was shown but has already been closed for the refused URL.
        assertFalse(waiting.isShowing());
    }
}
