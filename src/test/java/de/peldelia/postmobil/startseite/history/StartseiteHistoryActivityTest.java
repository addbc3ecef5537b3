/*
 * Opens the full activity history the way a user does. The test seeds the database, starts the
 * home screen, taps its history link and builds the history activity from the intent that tap
 * started. It then checks each row's texts in newest-first order. Tapping a row must start the
 * screen for its record, with the matching extras. Rows are read with getChildAt, so every row
 * must be laid out as a child, which the tall screen qualifier ensures.
 */
package de.peldelia.postmobil.startseite.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.postfinder.map.PostFinderActivity;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.startseite.R;
import de.peldelia.postmobil.startseite.RecordedActivities;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

/** A tall screen, so that every row of the list is laid out. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StartseiteHistoryActivityTest {

    @Test
    public void listsEveryActivityAndATapOpensItsProductShipmentOrLocation() {
        long[] shipments = RecordedActivities.record();
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        home.findViewById(R.id.sl_tv_show_history).performClick();
        // Idling the main looper runs the click's work, so the started intent is queued before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity history = Robolectric.buildActivity(StartseiteHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the list bind its rows before the child count is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = history.findViewById(R.id.sl_history_recycler_view);
        assertEquals(4, list.getChildCount());
        // Rows follow the recorded times, newest first: parcel, letter, location, product.
        // Shipment rows show their status as the subtitle.
        assertEquals("In Zustellung", text(list, 0, R.id.sl_useractivity_subtitle));
        assertEquals("Zugestellt", text(list, 1, R.id.sl_useractivity_subtitle));
        assertEquals("Filiale Bonn", text(list, 2, R.id.sl_useractivity_title));
        assertEquals("Standardbrief", text(list, 3, R.id.sl_useractivity_title));
        // The product subtitle is its maximum size in centimetres, written with decimal commas.
        assertEquals("max. 23,5 × 12,5 × 0,5 cm", text(list, 3, R.id.sl_useractivity_subtitle));

        Intent parcel = tap(history, list, 0);
        assertEquals(ShipmentSearchActivity.class.getName(), parcel.getComponent().getClassName());
        // The parcel row opens the search screen with the parcel's database id, the second id that
        // record returned.
        assertEquals(shipments[1], parcel.getLongExtra("EXTRA_SHIPMENT_ITEM", -1));
        Intent location = tap(history, list, 2);
        assertEquals(PostFinderActivity.class.getName(), location.getComponent().getClassName());
        // The location row passes the location's id and its type as extras.
        assertEquals(1001, location.getLongExtra("id", -1));
        assertEquals(StandortType.branch, location.getSerializableExtra("type"));
        // The product row opens the category browser.
        assertEquals(CategoryBrowserActivity.class.getName(), tap(history, list, 3).getComponent().getClassName());
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Returns the next intent the history screen started, or null when the tap started none.
     */
    private static Intent tap(Activity history, RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf(history).getNextStartedActivity();
    }
}
