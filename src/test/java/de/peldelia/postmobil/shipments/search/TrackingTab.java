/*
 * Gives every shipment test the same path to the search screen that a user takes, and returns each
 * search's outcome as the one intent it started.
 */
package de.peldelia.postmobil.shipments.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.android.controller.ActivityController;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil_.app.Background;

/** Steps that the shipment tests share: open the tracking tab from the app's start, search a number. */
public final class TrackingTab {

    private TrackingTab() {
    }

    /** Starts the home screen, taps the tracking tab and starts the screen that it opens. */
    public static ActivityController<ShipmentSearchActivity> open() {
        // Delegates to PortoSteps.openTab, so the shipment tests reach their tab the same way the
        // porto tests reach theirs.
        return PortoSteps.openTab(Navigation.Tab.SENDUNGEN, ShipmentSearchActivity.class);
    }

    /** Types a number, taps search and returns the screen that the answer opens. */
    public static Intent search(Activity search, String number) {
        ((EditText) search.findViewById(R.id.se_shipment_nr)).setText(number);
        search.findViewById(R.id.se_shipment_search_button).performClick();
        // The search answers in the background, so this waits until a start is queued. peek leaves
        // the intent in place, and the next line takes it, so the caller gets it and the queue is
        // left empty.
        Background.until(() -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }
}
