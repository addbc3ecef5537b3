/*
 * Drives the in-app web view screen from the account tab. The help test loads a page online and
 * waits until the page appears in the app's offline cache directory. It then removes the active
 * network and expects the same link to load the cached file. The registration test installs
 * PostingWebView in place of the web view's shadow, so the form that the screen posts can be read
 * back and matched. It then feeds URLs to the web view client to see which of them finish the
 * screen.
 */
package de.peldelia.postmobil.meinkonto.utils;

import static de.peldelia.postmobil.meinkonto.AccountSteps.open;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactActivity;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class MeinKontoWebViewActivityTest {

    @Test
    public void aHelpPageLoadsOnlineAndFromTheOfflineCacheWhenOffline() throws Exception {
        Activity help = open(openAccountTab().get(), R.id.mk_link_helpAndContact, MeinKontoHelpContactActivity.class);
        assertEquals("https://www.mail-service.example/de/d/app/faq.html",
                loadedUrl(open(help, R.id.mk_link_FAQ, MeinKontoWebViewActivity.class)));
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline_cache");
        // list() gives null while the directory does not exist yet, so it is checked before
        // counting; exactly one file is expected after one page.
        Background.until(() -> cache.list() != null && cache.list().length == 1);

        // A null active network makes the screen take the offline path.
        shadowOf((ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String url = loadedUrl(open(help, R.id.mk_link_FAQ, MeinKontoWebViewActivity.class));
        assertTrue(url, url.startsWith("file://" + cache.getAbsolutePath()));
        assertTrue(new String(Files.readAllBytes(new File(url.substring(7)).toPath()), StandardCharsets.UTF_8)
                .contains("<h1>Häufige Fragen</h1>"));
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void theRegistrationPostsItsFormAndSuccessOrCancelCloseIt() {
        Activity account = openAccountTab().get();
        // Each end URL gets its own fresh registration screen, since the first one finishes.
        for (String end : new String[] {"mf://success", "mf://cancel"}) {
            Activity registration = open(account, R.id.mk_registerBtn, MeinKontoWebViewActivity.class);
            WebView page = registration.findViewById(R.id.mk_webview);
            PostingWebView posted = Shadow.extract(page);
            assertEquals("https://wallet.mail-service.example/wallet/marketplace/enter-registration/", posted.url);
            // The form's parameters must come in exactly this order. The signature is eight
            // lowercase hex digits, the timestamp is eight digits, a dash and six digits, and the
            // partner user id is a prefix, a 36-character hex-and-dash id and a number. Passing
            // the form as the message shows it on a mismatch.
            assertTrue(posted.form, posted.form.matches("PARTNER_ID=PARTNER_ID_PLACEHOLDER&PARTNER_SIGNATURE=[0-9a-f]{8}"
                    + "&REQUEST_TIMESTAMP=\\d{8}-\\d{6}&CHARACTER_ENCODING=UTF-8&KEY_PHASE=1&SUCCESS_URL=mf://success"
                    + "&CANCEL_URL=mf://cancel&PARTNER_USER_ID=PostMobil_[0-9a-f-]{36}_\\d+&BALANCE=5"));

            // A URL within the wallet site is not an end URL and must leave the screen open.
            posted.getWebViewClient().shouldOverrideUrlLoading(page, "https://wallet.mail-service.example/wallet/");
            assertFalse(registration.isFinishing());
            posted.getWebViewClient().shouldOverrideUrlLoading(page, end);
            assertTrue(registration.isFinishing());
        }
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.mk_webview)).getLastLoadedUrl();
    }

    /** Keeps what a web view posts; Robolectric's web view drops it. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Set only by postUrl; both fields stay null if the screen never posts.
         */
        String url;
        String form;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.form = new String(postData, StandardCharsets.UTF_8);
        }
    }
}
