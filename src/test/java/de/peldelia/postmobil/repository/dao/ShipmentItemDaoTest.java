/*
 * Tests the limits ShipmentItemDao puts on what it keeps. A second pending item replaces the
 * first, and of the other items only the 100 with the newest last interaction remain.
 * UserActivityDaoTest imports MARCH_2025 and the stored helper from here.
 */
package de.peldelia.postmobil.repository.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.TreeMap;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ShipmentItemDaoTest {

    /**
     * Fixed base instant. stored adds whole minutes to it, so items get distinct, increasing
     * interaction times.
     */
    static final long MARCH_2025 = new DateTime(2025, 3, 1, 12, 0).getMillis();

    private final ShipmentItemDao shipments = new ShipmentItemDao(new RepoComponentSource().getDatabaseFactory().session());

    @Test
    public void onlyOnePendingItemAndTheNewest100AreKept() {
        final ShipmentItem first = stored(shipments, "JJD1", DeliveryStatus.STATUS_PENDING, 0);
        final ShipmentItem second = stored(shipments, "JJD2", DeliveryStatus.STATUS_PENDING, 0);
        // Saving the second pending item removed the first one.
        assertNull(shipments.findById(first.getId()));
        // Saving the pending item again keeps it; the list of shipments leaves it out.
        shipments.save(second);
        assertNotNull(shipments.findById(second.getId()));
        // Passing an empty id array lists the stored shipments, and the pending item is not among
        // them.
        assertEquals(0, shipments.findByIds(new long[0]).size());

        // Stores 101 delivered items one minute apart, one more than the limit.
        for (int i = 1; i <= 101; i++) {
            stored(shipments, "RR" + i, DeliveryStatus.DELIVERED, i);
        }
        assertEquals(100, shipments.findByIds(new long[0]).size());
        // RR1, with the oldest interaction, is the one dropped.
        assertNull(shipments.findByShipmentId("RR1"));
        assertNotNull(shipments.findByShipmentId("RR2"));
    }

    /**
     * Saves a new item whose last user interaction is the given minute after MARCH_2025, and
     * returns it as stored, with its id.
     */
    static ShipmentItem stored(ShipmentItemDao shipments, String shipmentId, DeliveryStatus status, int minute) {
        // 60_000L widens minute to long before multiplying. For example, minute 2 gives the base
        // plus 120000 ms, which is used as both interaction times.
        final DateTime interaction = new DateTime(MARCH_2025 + minute * 60_000L);
        final long id = shipments.save(new ShipmentItem(null, shipmentId, ShipmentType.PAKET, status,
                new ArrayList<DateTime>(), new TreeMap<DateTime, String>(), null, "parcel", interaction, interaction, ""));
        // Reads the row back by the id that save returned, so the caller holds the stored state.
        return shipments.findById(id);
    }
}
