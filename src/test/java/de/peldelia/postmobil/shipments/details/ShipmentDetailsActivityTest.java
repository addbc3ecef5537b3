/*
 * Drives the shipment details screen end to end. Each check searches a number from the tracking
 * tab, builds the details activity from the intent that search starts, and waits in show until the
 * loaded content has replaced the first child of the text flipper. The checks then read the screen
 * as a user sees it: the status flippers, formatted dates and times, the event list, the three
 * status dots through assertDots, and the hotline button. The second test reuses one search screen
 * for several numbers and changes the emulated phone type only before its last show, so that
 * change must stay after the dial check.
 */
package de.peldelia.postmobil.shipments.details;

import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.shipments.search.TrackingTab;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class ShipmentDetailsActivityTest {

    @Test
    public void detailsShowTheDeliveredParcelNewestEventFirstAndExpand() {
        // Searching from a freshly opened tracking tab returns the intent that the search screen
        // started; show then builds the details screen from it and waits for the content.
        ShipmentDetailsActivity details = show(TrackingTab.search(TrackingTab.open().get(), "JJD000390007882613"));

        assertEquals("JJD000390007882613", text(details, R.id.se_details_shipment_number));
        // The flipper indexes encode the status: the delivered parcel gets icon child 2 and text
        // child 3, the pending parcel below gets text child 2, and the unknown number gets text
        // child 1.
        assertEquals(2, ((ViewFlipper) details.findViewById(R.id.se_details_icon_viewflipper)).getDisplayedChild());
        assertEquals(3, ((ViewFlipper) details.findViewById(R.id.se_details_text_viewflipper)).getDisplayedChild());
        assertEquals("05.03.2025", text(details, R.id.se_delivery_date));
        // The expected time is formatted through DateTime in the default zone of the test run, so
        // the check holds in any zone instead of hard-coding the hour.
        assertEquals(new DateTime("2025-03-05T11:42:00+01:00").toString("HH:mm") + " Uhr", text(details, R.id.se_delivery_time));
        ViewGroup events = details.findViewById(R.id.detailsContainer);
        // Four events, with the delivery at index 0 and the announcement at index 3, which proves
        // the list runs newest first.
        assertEquals(4, events.getChildCount());
        assertEquals("Die Sendung wurde erfolgreich zugestellt.", ((TextView) events.getChildAt(0).findViewById(R.id.eventText)).getText());
        assertEquals("Die Sendung wurde elektronisch angekündigt.", ((TextView) events.getChildAt(3).findViewById(R.id.eventText)).getText());
        // Delivered reaches all three dots, and the last one, the status's own, is scaled to 1.3.
        assertDots(details, 1f, 1f, 1.3f);

        View arrow = details.findViewById(R.id.arrowDown);
        // Reads the starting state instead of assuming it, so the test only checks that one click
        // toggles the selection and a second click restores it.
        boolean expanded = arrow.isSelected();
        arrow.performClick();
        // Idling the main looper for a second lets the expand or collapse work finish before the
        // selection is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(!expanded, arrow.isSelected());
        arrow.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(expanded, arrow.isSelected());
    }

    @Test
    public void statusDecidesEstimateProgressAndTheHotline() {
        ShipmentSearchActivity search = TrackingTab.open().get();
        // A pending parcel: its estimate shows a date line and a window built from two times
        // joined by a hyphen.
        ShipmentDetailsActivity pending = show(TrackingTab.search(search, "00340434161094042557"));
        assertEquals(2, ((ViewFlipper) pending.findViewById(R.id.se_details_text_viewflipper)).getDisplayedChild());
        assertEquals("13.03.2025", text(pending, R.id.se_estimated_delivery));
        assertEquals(new DateTime("2025-03-13T10:00:00+01:00").toString("HH:mm") + "-"
                + new DateTime("2025-03-13T14:00:00+01:00").toString("HH:mm"), text(pending, R.id.se_estimated_delivery_time));
        // Pending reaches two dots, enlarges the middle one as its own, and hides the third.
        assertDots(pending, 1f, 1.3f, 0f);

        // Kept as an intent so the same unknown number can be shown twice, before and after the
        // phone type changes.
        Intent unknownParcel = TrackingTab.search(search, "JJD000000000000001");
        ShipmentDetailsActivity unknown = show(unknownParcel);
        assertEquals(1, ((ViewFlipper) unknown.findViewById(R.id.se_details_text_viewflipper)).getDisplayedChild());
        // An unknown number gets text child 1, shows the info box and shows only the first dot,
        // enlarged.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.infoBox).getVisibility());
        assertDots(unknown, 1.3f, 0f, 0f);
        unknown.findViewById(R.id.se_helpAndContact_callHotlineBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The hotline button starts a dial intent, not a call, and its data is the hotline URI
        // from the string resources.
        Intent dial = shadowOf(unknown).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(unknown.getString(R.string.se_helpAndContact_hotline_nr_uri), dial.getDataString());

        Context app = RuntimeEnvironment.getApplication();
        // With phone type none the emulated device has no telephony, so the details screen shown
        // next hides the call button and shows the hotline number as text instead.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        ShipmentDetailsActivity withoutPhone = show(unknownParcel);
        assertEquals(View.GONE, withoutPhone.findViewById(R.id.se_helpAndContact_callHotlineBtn).getVisibility());
        assertEquals(View.VISIBLE, withoutPhone.findViewById(R.id.se_helpAndContact_hotline_nr).getVisibility());
    }

    private static ShipmentDetailsActivity show(Intent intent) {
        ShipmentDetailsActivity details = Robolectric.buildActivity(ShipmentDetailsActivity.class, intent).setup().get();
        // Every outcome checked here moves the text flipper off child 0, so this wait ends once
        // the shipment is bound. The two-second idle then runs delayed main-thread work, so dot
        // scales and visibilities are final when read.
        Background.until(() -> ((ViewFlipper) details.findViewById(R.id.se_details_text_viewflipper)).getDisplayedChild() != 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return details;
    }

    /** The dots that the status reached show, the status' own one larger; 0 stands for a hidden dot. */
    private static void assertDots(ShipmentDetailsActivity details, float left, float middle, float right) {
        int[] ids = {R.id.dotBarLeft, R.id.dotBarMiddle, R.id.dotBarRight};
        float[] scales = {left, middle, right};
        for (int i = 0; i < ids.length; i++) {
            View dot = details.findViewById(ids[i]);
            // A hidden dot counts as scale 0 whatever its scaleX is, and scales compare within
            // 0.01, so 1.3 matches despite float rounding.
            assertEquals(scales[i], dot.getVisibility() == View.VISIBLE ? dot.getScaleX() : 0f, 0.01f);
        }
    }
}
