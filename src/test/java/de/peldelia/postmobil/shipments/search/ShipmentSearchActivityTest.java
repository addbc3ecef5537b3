/*
 * Exercises the shipment search screen through typed numbers, the suggestions list of earlier
 * searches, scanned codes and a number in no known form. Each test opens the tracking tab through
 * TrackingTab and reads the activities the screen starts from its shadow. Each started intent is
 * taken with getNextStartedActivity, so every check sees only what the last action started. The
 * steps of the first test depend on each other. Its two searches at the start are what the
 * suggestions list shows later, and the parcel id from the first search is what the suggestion tap
 * must pass on.
 */
package de.peldelia.postmobil.shipments.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivity;
import de.peldelia.postmobil.shipments.search.datepicker.DatePickerActivity;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class ShipmentSearchActivityTest {

    @Test
    public void searchOpensDetailsAndOffersEarlierShipmentsFilteredByInput() {
        ShipmentSearchActivity search = TrackingTab.open().get();
        EditText field = search.findViewById(R.id.se_shipment_nr);

        Intent details = TrackingTab.search(search, "JJD000390007882613");
        assertEquals(ShipmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A default of -1 makes a missing extra show up as a mismatch in the comparison after the
        // suggestion tap.
        long parcelId = details.getLongExtra("shipmentItemId", -1);
        TrackingTab.search(search, "00340434161094042557");
        ShadowLooper.idleMainLooper();
        // TrackingTab.search already took the intent this search started, so an empty queue after
        // idling proves it started exactly one screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        // too short for a number: the error is shown and nothing is requested
        field.setText("ABC123");
        search.findViewById(R.id.se_shipment_search_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, search.findViewById(R.id.se_error_message).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.se_search_progress).getVisibility());
        assertNull(shadowOf(search).getNextStartedActivity());

        field.setText("");
        // Focusing the empty field shows the history, which holds the two numbers searched above.
        field.requestFocus();
        RecyclerView suggestions = search.findViewById(R.id.se_suggestions_recycler_view);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(2, suggestions.getAdapter().getItemCount());
        // Filtering matches regardless of case: lowercase input keeps only the parcel number and
        // drops the other one.
        field.setText("jjd");
        ShadowLooper.idleMainLooper();
        assertEquals(1, suggestions.getAdapter().getItemCount());
        View row = suggestions.getChildAt(0);
        assertEquals("JJD000390007882613", ((TextView) row.findViewById(R.id.se_history_shipment_nr)).getText().toString());
        row.performClick();
        // Tapping the suggestion opens details with the same item id that the first search passed
        // on.
        assertEquals(parcelId, shadowOf(search).getNextStartedActivity().getLongExtra("shipmentItemId", -1));

        search.findViewById(R.id.se_search_clear_button).performClick();
        ShadowLooper.idleMainLooper();
        // The clear button empties the field once its click work has run on the main looper.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void scannedTextIsSearchedOnlyWhenItMatchesTheNumberPattern() {
        ShipmentSearchActivity search = TrackingTab.open().get();
        // The scan button starts a scanner activity; its intent is kept so results can be
        // delivered back as if that scanner returned them.
        search.findViewById(R.id.se_search_scan_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent scanner = shadowOf(search).getNextStartedActivity();

        // Five codes that the number pattern rejects: plain text, a valid number with characters
        // appended, one with text in front, an over-long one and a too-short one.
        for (String code : new String[] {"datamatrix", "JJD000390007882613DEA", "0x444541JJD0003900078",
                "JJD0003900078826130000000000000000000000", "JJD0003"}) {
            shadowOf(search).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("decoded", code));
            // 300 ms of idling lets the screen handle the result and show its dialog. Each dialog
            // is dismissed before the next code, and progress must stay hidden, so no request was
            // started.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(search.getString(R.string.se_shipmentCodeNotSupported),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
            assertEquals(View.GONE, search.findViewById(R.id.se_search_progress).getVisibility());
        }
        assertNull(shadowOf(search).getNextStartedActivity());

        // The same parcel number split into groups by spaces passes the pattern, and details open
        // after the background request.
        shadowOf(search).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("decoded", "JJD 0003 9000 7882 613"));
        Background.until(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(ShipmentDetailsActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberOfNoKnownFormIsAskedForTheLetterDateAfterTheParcelServiceRefusesIt() {
        // A number in no known form ends at the date picker, which receives the number under
        // KEY_SHIPMENT_NUMBER.
        Intent next = TrackingTab.search(TrackingTab.open().get(), "GB12345678");
        assertEquals(DatePickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GB12345678", next.getStringExtra("KEY_SHIPMENT_NUMBER"));
    }
}
