/*
 * Checks the external-services screen. Web links first show a confirmation dialog and start a
 * browser Intent only on the positive button. A link asked for before the activity is recreated
 * still opens from the dialog shown afterwards. App links start the installed app, or its store
 * page when the app is missing. Every test reaches the screen from the account tab through
 * AccountSteps and reads started activities from the shadow, where each read takes one Intent off
 * the queue.
 */
package de.peldelia.postmobil.meinkonto.externalservices;

import static de.peldelia.postmobil.meinkonto.AccountSteps.open;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MeinKontoExternalServicesActivityTest {

    @Test
    public void theExternalLinksAskFirstThenOpen() {
        // open taps the account entry and brings up the services screen from the Intent that tap
        // started.
        Activity services = open(openAccountTab().get(), R.id.mk_link_moreFromThePostalWorld, MeinKontoExternalServicesActivity.class);
        // A web link starts nothing at first; tap returns null because the link only shows the
        // dialog.
        assertNull(tap(services, R.id.mk_link_postOnlineShop));
        // The negative button must start nothing, which the next assert checks on the still empty
        // queue.
        tapButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(services).getNextStartedActivity());

        // Each assertOpens call repeats ask-then-confirm for one link; the shop link is asked for
        // again here and now confirmed.
        assertOpens("https://shop.mail-service.example/", services, R.id.mk_link_postOnlineShop);
        assertOpens("https://www.mail-service.example/nachsendeservice", services, R.id.mk_link_redirectionService);
        assertOpens("https://www.mail-service.example/lagerservice", services, R.id.mk_link_storageService);
    }

    /** A link asked for before the screen turns opens from the dialog that comes back. */
    @Test
    public void aLinkAskedForBeforeTheScreenTurnsStillOpens() {
        Activity account = openAccountTab().get();
        PortoSteps.tap(account.findViewById(R.id.mk_link_moreFromThePostalWorld));
        // Kept as a controller rather than brought up through open, so the test can recreate the
        // activity below.
        ActivityController<MeinKontoExternalServicesActivity> services = PortoSteps.start(account, MeinKontoExternalServicesActivity.class);
        assertNull(tap(services.get(), R.id.mk_link_storageService));
        // Recreating rebuilds the activity. The positive button tapped next belongs to the dialog
        // shown after recreation, so the requested link must have been kept across it.
        services.recreate();
        tapButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Reads from the new instance that get() returns after recreate.
        assertEquals("https://www.mail-service.example/lagerservice", shadowOf(services.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theAppsOpenOrTheirStorePagesWhenTheyAreNotInstalled() {
        Activity services = open(openAccountTab().get(), R.id.mk_link_moreFromThePostalWorld, MeinKontoExternalServicesActivity.class);
        // No package is installed yet, so each app link yields an Intent for the store page.
        assertEquals("https://play.google.com/store/apps/details?id=de.peldelia.epost", tap(services, R.id.mk_link_ePost).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=de.peldelia.paket", tap(services, R.id.mk_link_dhl).getDataString());

        install(services, "de.peldelia.epost");
        install(services, "de.peldelia.paket");
        // Once the package is installed, the tap yields an Intent aimed at the app's own package
        // instead.
        assertEquals("de.peldelia.epost", tap(services, R.id.mk_link_ePost).getComponent().getPackageName());
        assertEquals("de.peldelia.paket", tap(services, R.id.mk_link_dhl).getComponent().getPackageName());
    }

    /**
     * Asserts the full cycle for one link: tap starts nothing, then the positive button starts an
     * ACTION_VIEW Intent with exactly the given URL.
     */
    private static void assertOpens(String url, Activity services, int link) {
        assertNull(tap(services, link));
        tapButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent opened = shadowOf(services).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    /**
     * Registers an activity named packageName + ".Start" with a MAIN/LAUNCHER filter, which a
     * launch-intent lookup for the package matches; "de.peldelia.epost", for example, gets
     * "de.peldelia.epost.Start".
     */
    private static void install(Activity context, String packageName) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Start");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            packages.addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            // Rethrows the checked exception that the call can throw, so a failure here surfaces
            // as a test failure.
            throw new AssertionError(e);
        }
    }
}
