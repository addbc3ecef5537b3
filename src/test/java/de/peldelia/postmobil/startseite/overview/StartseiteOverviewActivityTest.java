/*
 * Checks the home screen's list of recent activities and its links. After seeding, the list shows
 * only the three newest activities, newest first, so the product recorded first is left out. Each
 * link is then clicked in turn and must start its own screen. assertOpens takes the started intent
 * each time, so one link's start cannot satisfy the next check.
 */
package de.peldelia.postmobil.startseite.overview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.postfinder.map.PostFinderActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.startseite.R;
import de.peldelia.postmobil.startseite.RecordedActivities;
import de.peldelia.postmobil.startseite.history.StartseiteHistoryActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class StartseiteOverviewActivityTest {

    @Test
    public void showsTheLastThreeActivitiesAndItsLinksOpenTheirScreens() {
        RecordedActivities.record();
        StartseiteOverviewActivity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recent = home.findViewById(R.id.sl_overview_recycler_view);
        // Four activities are recorded but only three rows exist; the oldest one, the product, is
        // cut.
        assertEquals(3, recent.getChildCount());
        // Shipment rows are titled by their number and the location row by its name.
        assertEquals("JJD000390007882613", title(recent, 0));
        assertEquals("RR123456785DE", title(recent, 1));
        assertEquals("Filiale Bonn", title(recent, 2));

        assertOpens(home, R.id.sl_overview_link_porto, CategoryBrowserActivity.class);
        assertOpens(home, R.id.sl_overview_link_postfinder, PostFinderActivity.class);
        assertOpens(home, R.id.sl_overview_link_shipments, ShipmentSearchActivity.class);
        assertOpens(home, R.id.sl_tv_show_history, StartseiteHistoryActivity.class);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.sl_useractivity_title)).getText().toString();
    }

    private static void assertOpens(StartseiteOverviewActivity home, int link, Class<?> screen) {
        home.findViewById(link).performClick();
        // Idling runs the click's work, so the started intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
