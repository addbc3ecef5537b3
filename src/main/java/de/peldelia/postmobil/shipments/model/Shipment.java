/*
 * Holds a view-side copy of a repository ShipmentItem. The constructor reads every value once into
 * final fields. The collection getters return fresh copies on each call, so callers such as the
 * details screen can reverse or modify the result without touching the stored list or map. The
 * delivery date list is read by position: index 0 is the delivery date or range start, and index 1
 * is the range end.
 */
package de.peldelia.postmobil.shipments.model;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class Shipment {

	private final Long id;
	private final String shipmentId;
	private final ShipmentType type;
	private final DeliveryStatus status;
	private final List<DateTime> deliveryDates;
	private final TreeMap<DateTime, String> events;
	private final DateTime shipmentDate;
	private final String imageId;
	private final DateTime lastUpdateRequest;
	private final DateTime lastUserInteraction;
	private final String deliveryLocation;
	private final String statusCode;
	private final String statusDisplayText;

	public Shipment(ShipmentItem shipmentItem) {
		this.id = shipmentItem.getId();
		this.shipmentId = shipmentItem.getShipmentID();
		this.type = shipmentItem.getType();
		this.status = shipmentItem.getStatus();
		this.deliveryDates = shipmentItem.getDeliveryDateTimeSpan();
		this.events = shipmentItem.getEvents();
		this.shipmentDate = shipmentItem.getShipmentDate();
		this.imageId = shipmentItem.getImageID();
		this.lastUpdateRequest = shipmentItem.getLastUpdateRequest();
		this.lastUserInteraction = shipmentItem.getLastUserInteraction();
		this.deliveryLocation = shipmentItem.getDeliveryLocation();
		this.statusCode = shipmentItem.getStatusCode();
		this.statusDisplayText = shipmentItem.getStatusDisplayText();
	}

	public Long getId() {
		return id;
	}

	public String getShipmentId() {
		return shipmentId;
	}

	public ShipmentType getType() {
		return type;
	}

	public DeliveryStatus getStatus() {
		return status;
	}

	/**
	 * Returns a new ArrayList on every call, so changes made by the caller do not reach this
	 * object.
	 */
	public ArrayList<DateTime> getDeliveryDates() {
		return new ArrayList<>(deliveryDates);
	}

	/**
	 * Returns a new TreeMap that keeps the ascending DateTime order the details screen relies on.
	 */
	public TreeMap<DateTime, String> getEvents() {
		return new TreeMap<>(events);
	}

	public String getDeliveryLocation() {
		return deliveryLocation;
	}

	public String getStatusDisplayText() {
		return statusDisplayText;
	}
}
