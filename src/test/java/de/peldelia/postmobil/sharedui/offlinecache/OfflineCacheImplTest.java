/*
 * Checks that a page listed in the backend data is downloaded into the offline cache and later
 * served from there without a network. The test opens the information screen and waits until the
 * cache file exists. It then drops the connection, opens the screen again, and expects the
 * used-libraries entry to hand a file URL for that cache file to the web view.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.sharedui.BackendData;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;
import de.peldelia.postmobil_.gui.information.InformationActivity;
import de.peldelia.postmobil_.gui.webview.WebViewActivity;

@RunWith(AppTestRunner.class)
public class OfflineCacheImplTest {

    /**
     * The page address without a scheme. It serves as the key under pages in the backend data and,
     * with https prefixed, as the input for the cache file name.
     */
    private static final String PAGE = "www.mail-service.example/mobile/libraries-android.html";

    @Test
    public void storesThePageFromTheBackendAndServesItWithoutAConnection() throws Exception {
        // Replaces the content served for that page with a short text, which later must appear
        // inside an h1 heading in the cached file.
        BackendData.replace("\"Bibliotheken vom Server\"", "pages", PAGE);
        App app = (App) RuntimeEnvironment.getApplication();
        // The expected path uses the same naming as WebsiteDownloader, under offline_cache in the
        // app's files directory.
        File cached = new File(app.getFilesDir(), "offline_cache/" + new WebsiteDownloader(app).getCacheFileName("https://" + PAGE));
        openInformation(app);
        Background.until(cached::exists);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reports the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity information = openInformation(app);
        information.findViewById(R.id.menu_used_libraries).performClick();
        Intent libraries = shadowOf(information).getNextStartedActivity();
        String url = libraries.getStringExtra("urlKey");
        // Offline, the entry's intent must carry a file URL built from the cache file's absolute
        // path.
        assertEquals("file://" + cached.getAbsolutePath(), url);

        Activity webView = Robolectric.buildActivity(WebViewActivity.class, libraries).setup().get();
        assertEquals(url, shadowOf((WebView) webView.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Reads the file through the URL itself to confirm it holds the page from the backend
        // data.
        assertTrue(new String(Files.readAllBytes(Paths.get(new URI(url))), StandardCharsets.UTF_8)
                .contains("<h1>Bibliotheken vom Server</h1>"));
    }

    /**
     * Builds a home screen, asks the navigator to open help from it, and builds
     * InformationActivity from the intent that fired.
     */
    private static Activity openInformation(App app) {
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        app.getNavigator().openHelp(home);
        return Robolectric.buildActivity(InformationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
