/*
 * Checks paying by SMS on a device that can send one: choosing SMS payment opens an overlay, its
 * "don't show again" box keeps it from opening on later choices, and ordering then starts an SMS
 * intent. The package manager is first given the telephony feature and an activity for an sms:
 * view intent. The overlay is built from the intent the configurator recorded, and its result is
 * handed back by hand, because Robolectric does not route results between activities built this
 * way.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class SmsOverlayActivityTest {

    /**
     * On a phone with an SMS app, choosing SMS payment shows the overlay once ("don't show again"
     * ticked); ordering then opens the SMS app with the product's code.
     */
    @Test
    public void showsTheOverlayOnceThenSendsTheProductsSmsCode() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // Without the telephony feature the device would not count as able to send SMS.
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "sms.app";
        smsApp.activityInfo.name = "sms.app.Compose";
        // Registers an activity that the package manager returns for this sms: VIEW intent, so the
        // app finds an SMS app to hand over to.
        shadowOf(packages).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "0000", null)), smsApp);

        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Briefe", "Brief");
        ViewGroup payments = configurator.findViewById(R.id.po_configurator_payment_methods);
        tap(payments.getChildAt(1));
        ShadowActivity.IntentForResult overlayIntent = PortoSteps.startedForResult(configurator, SmsOverlayActivity.class);
        Activity overlay = Robolectric.buildActivity(SmsOverlayActivity.class, overlayIntent.intent).setup().get();
        // Ticks the box that keeps the overlay from being shown again.
        tap(overlay.findViewById(R.id.po_sms_cbx_disable));
        tap(overlay.findViewById(R.id.po_sms_container_accept));
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
        // The configurator sees the overlay's acceptance only once the result is delivered here.
        shadowOf(configurator).receiveResult(overlayIntent.intent, Activity.RESULT_OK, null);
        // Clears what was started so far, so the check below sees only what the next choice of SMS
        // starts.
        shadowOf(configurator).clearNextStartedActivities();

        tap(payments.getChildAt(0));
        // Choosing SMS again after another method now opens no overlay.
        tap(payments.getChildAt(1));
        assertNull(shadowOf(configurator).getNextStartedActivity());

        tap(configurator.findViewById(R.id.po_configurator_btn_cta));
        // The order goes out as a VIEW intent to the URI from the app's resources, with the text
        // for the SMS app in the sms_body extra.
        Intent sms = shadowOf(configurator).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(configurator.getString(R.string.po_composition_handy_porto_sms_uri), sms.getDataString());
        assertEquals("BRIEF", sms.getStringExtra("sms_body"));
    }
}
