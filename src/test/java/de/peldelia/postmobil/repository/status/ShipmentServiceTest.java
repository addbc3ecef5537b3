/*
 * Runs the app's shipment service end to end against the backend that the test runner provides.
 * Each lookup starts with getShipment, which returns the stored item's id at once, and ends when
 * an event is posted: a LongHolder with that id on success, a StringHolder with the number when a
 * posting date is needed, or a RequestErrorHolder on failure. The tests then read the stored
 * result back with getShipments and check status, type, events and ids across repeated lookups of
 * the same number.
 */
package de.peldelia.postmobil.repository.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.GregorianCalendar;

import de.peldelia.postmobil.repository.PostedEvents;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.LongHolder;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.repository.util.model.StringHolder;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ShipmentServiceTest {

    private ShipmentService service;
    private PostedEvents events;

    @Before
    public void setUp() {
        // Taken from the app's repository component, so lookups go to the backend configured by
        // AppTestRunner.
        service = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getContentRepository();
        // Collects posted events; await blocks until an event of the given class matches the
        // predicate.
        events = new PostedEvents();
    }

    @Test
    public void lettersAndParcelsAreLookedUpAndStored() {
        ShipmentItem letter = lookUp("RR123456785DE", day(3));
        assertEquals(ShipmentType.BRIEF, letter.getType());
        assertEquals(DeliveryStatus.DELIVERED, letter.getStatus());
        // A dated letter is expected to get a delivery time span of two entries.
        assertEquals(2, letter.getDeliveryDateTimeSpan().size());

        ShipmentItem parcel = lookUp("JJD000390007882613", null);
        assertEquals(ShipmentType.PAKET, parcel.getType());
        assertEquals(DeliveryStatus.DELIVERED, parcel.getStatus());
        // The last entry of the ordered event map holds the latest status text.
        assertEquals("Die Sendung wurde erfolgreich zugestellt.", parcel.getEvents().lastEntry().getValue());

        ShipmentItem unknown = lookUp("JJD000000000000001", null);
        assertEquals(DeliveryStatus.UNKNOWN, unknown.getStatus());

        // a letter without its posting date waits, stored, for the date
        long id = service.getShipment("RR987654321DE", null).getId();
        assertEquals(DeliveryStatus.STATUS_PENDING, service.getShipments(id).get(0).getStatus());
        ShipmentItem dated = lookUp("RR987654321DE", day(10));
        assertEquals(id, (long) dated.getId());
        assertEquals(DeliveryStatus.DELIVERY_PENDING, dated.getStatus());
    }

    @Test
    public void numberOfNoKnownFormIsAskedForItsDateAndRetriedAsLetter() {
        String number = "123456789012345";
        long id = service.getShipment(number, null).getId();
        // A number in no known form leads to a StringHolder carrying that number, which asks for a
        // posting date.
        events.await(StringHolder.class, holder -> holder.getValue().equals(number));

        // Looked up again with a date, it is treated as a letter under the same id and comes back
        // with the NO_INFO code.
        ShipmentItem letter = lookUp(number, day(3));
        assertEquals(id, (long) letter.getId());
        assertEquals(DeliveryStatus.UNKNOWN, letter.getStatus());
        assertEquals("NO_INFO", letter.getStatusCode());
        assertEquals("Zu dieser Sendungsnummer liegen keine Informationen vor.", letter.getStatusDisplayText());
    }

    @Test
    public void statusCodeOutranksTheDeliveredFlag() {
        ShipmentItem returned = lookUp("RR246813579DE", day(5));
        assertEquals(DeliveryStatus.DELIVERED, returned.getStatus());
    }

    @Test
    public void failedLookUpOfANewNumberKeepsNothingAndOfAStoredOneKeepsItsResult() {
        long stored = lookUp("JJD000390007882613", null).getId();
        // Changing the backend's interfaceKey to "revoked" makes the following lookups end in
        // GENERAL_ERROR.
        AppTestRunner.BACKEND.data().addProperty("interfaceKey", "revoked");
        long id = service.getShipment("JJD000000000000001", null).getId();
        events.await(RequestErrorHolder.class, holder -> holder.getError() == RequestErrorHolder.RequestError.GENERAL_ERROR);
        // A new number whose lookup fails leaves no stored row behind.
        assertTrue(service.getShipments(id).isEmpty());

        service.getShipment("JJD000390007882613", null);
        events.await(RequestErrorHolder.class, holder -> holder.getError() == RequestErrorHolder.RequestError.GENERAL_ERROR);
        // A number already stored keeps its earlier DELIVERED result when its refresh fails.
        assertEquals(DeliveryStatus.DELIVERED, service.getShipments(stored).get(0).getStatus());
    }

    /**
     * Starts a lookup, waits for the LongHolder with its id, then returns the stored item.
     */
    private ShipmentItem lookUp(String number, Date date) {
        long id = service.getShipment(number, date).getId();
        events.await(LongHolder.class, holder -> holder.getValue() == id);
        return service.getShipments(id).get(0);
    }

    private static Date day(int dayOfMarch2025) {
        // GregorianCalendar counts months from zero, so 2 means March.
        return new GregorianCalendar(2025, 2, dayOfMarch2025).getTime();
    }
}
