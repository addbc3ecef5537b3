/*
 * Tests the recent-activity history. Activities are saved through a UserActivityDao that shares
 * one session with the shipment and location DAOs it resolves objects from, and they are read back
 * through the app's getSyncRepository. One test checks that saved entries come back as the
 * shipment or location they point to, newest first. The other checks the 100-entry limits of the
 * history and of the location cache and how the two interact, with Joda's clock fixed so that each
 * location save gets its own store time.
 */
package de.peldelia.postmobil.repository.dao;

import static de.peldelia.postmobil.repository.dao.ShipmentItemDaoTest.MARCH_2025;
import static de.peldelia.postmobil.repository.dao.ShipmentItemDaoTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.location.Location;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import de.peldelia.postmobil.repository.activity.UserActivityRepository;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.repository.fachklassen.UserActivityType;
import de.peldelia.postmobil_.app.AppTestRunner;

/**
 * The history of recent activity, stored over the database session that the app's start opened
 * and listed through the repository that the app built.
 */
@RunWith(AppTestRunner.class)
public class UserActivityDaoTest {

    private final RepoComponent repositories = ((RepoInjectionTarget) RuntimeEnvironment.getApplication()).getRepoComponent();
    private final UserActivityRepository history = repositories.getSyncRepository();
    private final DatabaseSession session = new RepoComponentSource().getDatabaseFactory().session();
    private final ShipmentItemDao shipments = new ShipmentItemDao(session);
    private final PostFinderItemDao locations = new PostFinderItemDao(session);
    /**
     * The DAO is given the product, location and shipment DAOs so it can turn a stored activity
     * back into the object it records.
     */
    private final UserActivityDao activities = new UserActivityDao(session,
            new RepoComponentSource().getPreferenceStore().getProductDao(), locations, shipments);

    @Test
    public void shipmentItemsAndHistoryAreStoredAndListed() {
        final ShipmentItem letter = stored(shipments, "RR123456785DE", DeliveryStatus.DELIVERED, 1);
        final ShipmentItem parcel = stored(shipments, "JJD000390007882613", DeliveryStatus.DELIVERY_PENDING, 2);
        // The content repository lists the newest interaction first: the parcel, stored at minute
        // 2, comes before the letter at minute 1.
        final List<ShipmentItem> listed = repositories.getContentRepository().getShipments();
        assertEquals(2, listed.size());
        assertEquals("JJD000390007882613", listed.get(0).getShipmentID());

        // The location goes into the cache first so that the activity saved next can be resolved
        // back to it.
        locations.save(location(1001));
        saveActivity(UserActivityType.SHIPMENTITEM, letter, 1);
        saveActivity(UserActivityType.POSTFINDERITEM, location(1001), 2);
        saveActivity(UserActivityType.SHIPMENTITEM, parcel, 3);
        // Asking for two of the three activities gives the two newest, those at offsets 3 and 2.
        final List<UserActivity> latest = history.getRecentActivities(2);
        assertEquals(2, latest.size());
        // The object is read back from the shipment table, so its id matches the stored parcel.
        assertEquals(parcel.getId(), ((ShipmentItem) latest.get(0).getObject()).getId());
        final PostFinderItem branch = (PostFinderItem) latest.get(1).getObject();
        assertEquals("Filiale 1001", branch.getTitle());
        // The longitude survives the round trip through the location cache to within 1e-9.
        assertEquals(7.10003, branch.getLocation().getLongitude(), 1e-9);
        assertEquals(3, history.getAllActivities().size());
    }

    @Test
    public void historyAndLocationCacheKeepTheNewest100() {
        // This shipment activity at offset 0 is the oldest; 100 location activities follow it.
        saveActivity(UserActivityType.SHIPMENTITEM, stored(shipments, "RR123456785DE", DeliveryStatus.DELIVERED, 0), 0);
        try {
            for (int i = 1; i <= 100; i++) {
                // Advances Joda's fixed current time by one millisecond per location, which orders
                // the cache entries. The finally block restores the system clock so that later
                // tests do not run on a frozen clock.
                DateTimeUtils.setCurrentMillisFixed(MARCH_2025 + i);
                locations.save(location(i));
                saveActivity(UserActivityType.POSTFINDERITEM, location(i), i);
            }
            // The oldest activity is dropped, though its shipment item is still stored.
            assertEquals(100, history.getAllActivities().size());
            assertNotNull(shipments.findByShipmentId("RR123456785DE"));

            // The 101st location pushes the least recently stored one out of the cache, and out of the history.
            DateTimeUtils.setCurrentMillisFixed(MARCH_2025 + 101);
            locations.save(location(101));
            // Location 1, stored first, is evicted, while location 2 stays.
            assertNull(locations.findByIdAndType(1, StandortType.branch));
            assertNotNull(locations.findByIdAndType(2, StandortType.branch));
            // The evicted location's activity goes too, so 100 becomes 99.
            assertEquals(99, history.getAllActivities().size());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
        // The same location again moves to the top instead of being listed twice.
        saveActivity(UserActivityType.POSTFINDERITEM, location(50), 0);
        assertEquals(50, ((PostFinderItem) history.getRecentActivities(1).get(0).getObject()).getId());
        // The count stays at 99, so the earlier entry for location 50 was replaced rather than
        // kept beside the new one.
        assertEquals(99, history.getAllActivities().size());
    }

    private void saveActivity(UserActivityType type, Object object, int millis) {
        // millis is added to MARCH_2025 as milliseconds, not minutes as in stored; offset 3 is
        // three ms after the base.
        activities.save(new UserActivity(type, object, new DateTime(MARCH_2025 + millis)));
    }

    /**
     * Every location built here is a branch at the same coordinates. Only the id and the title
     * built from it differ, and that is what findByIdAndType with type branch finds.
     */
    private static PostFinderItem location(long id) {
        final Location location = new Location("postfinder");
        location.setLatitude(50.73452);
        location.setLongitude(7.10003);
        return new PostFinderItem(id, StandortType.branch, "Münsterplatz 17, 53111 Bonn", 120, "branch", location,
                "Filiale " + id);
    }
}
