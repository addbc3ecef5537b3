/*
 * Follows a letter number that search sends to the date picker. The test builds the picker from
 * that intent, picks a date in its dialog, and builds the details screen from what the picker
 * starts. The search screen is paused and stopped before the picker is built, which is the state
 * it has beneath the picker. The final checks wait until the delivery field has text, then compare
 * the number and the delivered sentence.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.shipments.search.TrackingTab;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class DatePickerActivityTest {

    @Test
    public void letterWithoutDateAsksForItAndTheChosenDateOpensItsDetailsOnce() {
        ActivityController<ShipmentSearchActivity> searchScreen = TrackingTab.open();
        ShipmentSearchActivity search = searchScreen.get();
        Intent pickerIntent = TrackingTab.search(search, "RR123456785DE");
        assertEquals(DatePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        // This lifecycle state matters for the check after the picker's start: the search screen
        // must not open details a second time.
        searchScreen.pause().stop();
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, pickerIntent).setup().get();

        picker.findViewById(R.id.se_datepicker_button).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of updateDate is zero-based, so 2 selects the third month.
        dialog.updateDate(2025, 2, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen date is sent in the background, so this waits until the picker has queued a
        // start.
        Background.until(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent detailsIntent = shadowOf(picker).getNextStartedActivity();
        // Idling after taking the first intent gives a second start time to appear before the null
        // check.
        ShadowLooper.idleMainLooper();
        // one screen opens the details: the search screen below the picker leaves the result to it
        assertNull(shadowOf(picker).getNextStartedActivity());

        ShipmentDetailsActivity details = Robolectric.buildActivity(ShipmentDetailsActivity.class, detailsIntent).setup().get();
        // The delivery time field fills only after the shipment has loaded, so its length is the
        // signal. For this letter it carries a delivered sentence instead of a clock time.
        Background.until(() -> ((TextView) details.findViewById(R.id.se_delivery_time)).length() > 0);
        assertEquals("RR123456785DE", ((TextView) details.findViewById(R.id.se_details_shipment_number)).getText().toString());
        assertEquals("Die Sendung wurde zugestellt.", ((TextView) details.findViewById(R.id.se_delivery_time)).getText().toString());
    }
}
