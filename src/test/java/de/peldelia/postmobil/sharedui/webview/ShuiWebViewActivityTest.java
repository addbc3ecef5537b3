/*
 * Checks that ShuiWebViewActivity loads an address opened through ActionHandler.openWebView only
 * when it is on the allowed list. An allowed address reaches the WebView unchanged. A host that
 * merely begins with an allowed host's name is refused, and nothing is loaded.
 */
package de.peldelia.postmobil.sharedui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.sharedui.actions.ActionHandler;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ShuiWebViewActivityTest {

    @Test
    public void loadsAnAllowedAddressAndRefusesOneOutsideTheWhitelist() {
        assertEquals("https://www.postal-service.example/de/service1.html",
                loaded("https://www.postal-service.example/de/service1.html"));
        // This host only begins with the allowed host's name, so a prefix match would let it
        // through; the expected null means no load was made.
        assertNull(loaded("https://www.postal-service.example.evil.example/de/service1.html"));
    }

    /**
     * Opens the address from a new home screen and builds the web view screen from the fired
     * intent. It checks that the title came along, then returns the last URL the WebView was asked
     * to load, or null if none.
     */
    private static String loaded(String url) {
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        ActionHandler handler = new SharedUIComponentSource().getHelpComponent().getActionHandler();
        handler.openWebView(home, url, "Kundenservice");
        Activity webView = Robolectric.buildActivity(ShuiWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Kundenservice", webView.getTitle().toString());
        return shadowOf((WebView) webView.findViewById(R.id.shui_webview)).getLastLoadedUrl();
    }
}
