/*
 * Turns a Shipment's delivery dates into display strings using three shared Joda patterns.
 * getEstimatedDeliveryText returns an empty string for anything but PAKET. Otherwise it returns a
 * resource text when there are no dates, a today or tomorrow prefix with the day and month, or the
 * full date. getActualDeliveryTime turns a single date into a resource-formatted time and two or
 * more dates into a range built from the first two.
 */
package de.peldelia.postmobil.shipments.format;

import android.content.Context;

import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.shipments.ShipmentResources;
import de.peldelia.postmobil.shipments.model.Shipment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DeliveryTimeFormatter {

	/**
	 * Joda formatters are immutable and thread-safe, so sharing them as static constants is sound.
	 */
	public static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");

	public static final DateTimeFormatter dayMonthFormatter = DateTimeFormat.forPattern("dd.MM.");

	public static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm");

	public static String getEstimatedDeliveryText(Context context, Shipment shipment) {

		final ShipmentType shipmentType = shipment.getType();
		if (shipmentType != ShipmentType.PAKET) {
			return "";
		}

		return formatEstimatedDelivery(context, shipment);

	}

	private static String formatEstimatedDelivery(Context context, Shipment shipment) {

		List<DateTime> deliveryDates = shipment.getDeliveryDates();

		if (deliveryDates.isEmpty()) {
			return context.getString(ShipmentResources.String.se_estimatedDelivery_unknown);
		}

		DateTime deliveryDate = deliveryDates.get(0);

		// if it is delivered today
		if (deliveryDate.toLocalDate().equals(new LocalDate())) {
			return context.getString(ShipmentResources.String.se_deliveryDatePrefix_today) + " ("
					+ dayMonthFormatter.print(deliveryDate) + ")";
		}
		// if it is delivered tomorrow
		else if (deliveryDate.toLocalDate()
		 .equals(new LocalDate().plusDays(1))) {
			return context.getString(ShipmentResources.String.se_deliveryDatePrefix_tomorrow) + " ("
					+ dayMonthFormatter.print(deliveryDate) + ")";
		}

		// Dates two or more days ahead, or in the past, fall through to the dd.MM.yyyy form.
		return dateFormatter.print(deliveryDate);
	}

	public static String getActualDeliveryTime(Context context, Shipment shipment) {

		ArrayList<DateTime> deliveryDates = shipment.getDeliveryDates();
		if (deliveryDates.isEmpty()) {
			return "";
		}

		if (deliveryDates.size() == 1) {
			return context.getString(ShipmentResources.String.se_actualDeliveryTime,
			 timeFormatter.print(deliveryDates.get(0)));
		}

		// Only the first two entries are used, so dates at 10:00 and 12:00 give "10:00-12:00".
		return timeFormatter.print(deliveryDates.get(0)) + "-" + timeFormatter.print(deliveryDates.get(1));
	}

}
