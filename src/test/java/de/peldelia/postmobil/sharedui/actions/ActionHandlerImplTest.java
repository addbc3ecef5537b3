/*
 * Checks what ActionHandler starts for each kind of link, and when the rating prompt appears. Each
 * call is checked through the next intent recorded by the home screen's shadow. So every intent is
 * taken right after its call, in the order the calls are made.
 */
package de.peldelia.postmobil.sharedui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragmentTest;
import de.peldelia.postmobil.sharedui.webview.ShuiWebViewActivity;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.shipments.search.TrackingTab;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class ActionHandlerImplTest {

    @Test
    public void opensUrlWebViewAndFeedback() {
        StartseiteOverviewActivity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        ActionHandler handler = new SharedUIComponentSource().getHelpComponent().getActionHandler();

        // openUrl hands the address unchanged, fragment included, to an external viewer as
        // ACTION_VIEW data.
        handler.openUrl(home, "https://wallet.mail-service.example/wallet/#/lost-password/");
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://wallet.mail-service.example/wallet/#/lost-password/", browser.getDataString());

        // openWebView targets the in-app ShuiWebViewActivity instead and passes address and title
        // as extras.
        handler.openWebView(home, "https://www.postal-service.example/de/service1.html", "Kundenservice");
        Intent webView = shadow.getNextStartedActivity();
        assertEquals(ShuiWebViewActivity.class.getName(), webView.getComponent().getClassName());
        assertEquals("https://www.postal-service.example/de/service1.html", webView.getStringExtra("EXTRA_URL"));
        assertEquals("Kundenservice", webView.getStringExtra("EXTRA_TITLE"));

        // openFeedback is given no address, so the feedback page it opens comes from the handler
        // itself.
        handler.openFeedback(home);
        Intent feedback = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("https://www.mail-service.example/mobile/feedback.html", feedback.getDataString());
    }

    @Test
    public void aNewUsersHomeScreenDoesNotAskForARatingButADeliveredParcelDoes() {
        // The tracking tab is opened first to get a search screen for the second half. A home
        // screen with untouched settings is expected to show no rating prompt.
        ShipmentSearchActivity search = TrackingTab.open().get();
        assertNull(ChoiceDialogFragmentTest.ratingPrompt(Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get()));

        // TrackingTab.search gives the intent for this parcel number's details, and the details
        // screen is built from it.
        ShipmentDetailsActivity details = Robolectric.buildActivity(ShipmentDetailsActivity.class,
                TrackingTab.search(search, "JJD000390007882613")).setup().get();
        // The prompt is not checked right after setup but awaited, moving the clock forward until
        // the details screen holds it.
        Background.untilAdvancingClock(() -> ChoiceDialogFragmentTest.ratingPrompt(details) != null);
    }
}
