/*
 * Checks the two German texts that DeliveryTimeFormatter builds from a shipment's list of delivery
 * dates. The estimate line names today or tomorrow with day and month, shows the full date
 * otherwise, and falls back to an unknown-day text. The actual time is one clock time or a window
 * from the first two dates. Shipments come from shipment, which wraps the given dates in an
 * otherwise fixed pending item, so the dates and the type are the only inputs that vary.
 */
package de.peldelia.postmobil.shipments.format;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeMap;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.shipments.model.Shipment;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class DeliveryTimeFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void estimateNamesTodayTomorrowOrTheDateAndTheTimeOrWindow() {
        // Fixed at 10:00, so the time checks below read 10:00 for one date and, two hours later,
        // 12:00 for the window end.
        DateTime today = new DateTime().withTime(10, 0, 0, 0);
        assertEquals("Heute (" + today.toString("dd.MM.") + ")", estimate(today));
        assertEquals("Morgen (" + today.plusDays(1).toString("dd.MM.") + ")", estimate(today.plusDays(1)));
        assertEquals(today.plusDays(2).toString("dd.MM.yyyy"), estimate(today.plusDays(2)));
        // the same day of another year is not today
        assertEquals(today.minusYears(4).toString("dd.MM.yyyy"), estimate(today.minusYears(4)));
        // With no dates a parcel gets the unknown-day text, while a letter gets an empty estimate
        // even when it has a date.
        assertEquals("Zustelltag noch unbekannt", estimate());
        assertEquals("", DeliveryTimeFormatter.getEstimatedDeliveryText(context, shipment(ShipmentType.BRIEF, today)));

        assertEquals("10:00 Uhr", DeliveryTimeFormatter.getActualDeliveryTime(context, shipment(ShipmentType.PAKET, today)));
        assertEquals("10:00-12:00", DeliveryTimeFormatter.getActualDeliveryTime(context,
                shipment(ShipmentType.PAKET, today, today.plusHours(2))));
        // An empty date list gives an empty actual time, not a placeholder text.
        assertEquals("", DeliveryTimeFormatter.getActualDeliveryTime(context, shipment(ShipmentType.PAKET)));
    }

    private String estimate(DateTime... dates) {
        return DeliveryTimeFormatter.getEstimatedDeliveryText(context, shipment(ShipmentType.PAKET, dates));
    }

    /**
     * Arrays.asList turns the varargs into the date list, so estimate() with no arguments passes
     * an empty list. Number, status and the remaining fields are the same for every call.
     */
    private static Shipment shipment(ShipmentType type, DateTime... dates) {
        return new Shipment(new ShipmentItem(1L, "JJD000390007882613", type, DeliveryStatus.DELIVERY_PENDING,
                Arrays.asList(dates), new TreeMap<DateTime, String>(), null, "parcel", new DateTime(), new DateTime(), ""));
    }
}
