/*
 * Tracks one shipment through Serializable fields. Its fixed identity data are a nullable id, the
 * shipment number, an image id and a delivery location, along with a delivery date span and a
 * time-keyed event map. Type, status, shipment date, last update request, last user interaction,
 * status code and display text can be changed later through setters.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class ShipmentItem implements Serializable {
	private final Long mId;
	private final String mShipmentID;
	private final List<DateTime> mDeliveryDateTimeSpan;
	/**
	 * Being a TreeMap, events are kept in key order, which for Joda DateTime keys is chronological
	 * unless the caller's map carries its own comparator. The given map is stored as is.
	 */
	private final TreeMap<DateTime, String> mEvents;
	private final String mImageID;
	private final String mDeliveryLocation;
	private ShipmentType mType;
	private DeliveryStatus mStatus;
	private DateTime mShipmentDate;
	private DateTime mLastUpdateRequest;
	private DateTime mLastUserInteraction;
	/**
	 * Status code and display text are not constructor arguments, so both stay null until their
	 * setters are called.
	 */
	private String mStatusCode;
	private String mStatusDisplayText;

	public ShipmentItem(Long id,
						String shipmentID,
						ShipmentType type,
						DeliveryStatus status,
						List<DateTime> deliveryDateTimeSpan,
						TreeMap<DateTime, String> events,
						DateTime shipmentDate,
						String imageID,
						DateTime lastUpdateRequest,
						DateTime lastUserInteraction,
						String deliveryLocation) {
		mId = id;
		mShipmentID = shipmentID;
		mType = type;
		mStatus = status;
		// The span list is copied, so the argument must be non-null; its getter returns a new
		// ArrayList on every call.
		mDeliveryDateTimeSpan = new ArrayList<>(deliveryDateTimeSpan);
		mEvents = events;
		mShipmentDate = shipmentDate;
		mImageID = imageID;
		mLastUpdateRequest = lastUpdateRequest;
		mLastUserInteraction = lastUserInteraction;
		mDeliveryLocation = deliveryLocation;
	}

	public Long getId() {
		return mId;
	}

	public String getShipmentID() {
		return mShipmentID;
	}

	public ShipmentType getType() {
		return mType;
	}

	public void setType(ShipmentType type) {
		this.mType = type;
	}

	public DeliveryStatus getStatus() {
		return mStatus;
	}

	public void setStatus(DeliveryStatus status) {
		this.mStatus = status;
	}

	public ArrayList<DateTime> getDeliveryDateTimeSpan() {
		return new ArrayList<>(mDeliveryDateTimeSpan);
	}

	public TreeMap<DateTime, String> getEvents() {
		// The SortedMap copy constructor keeps the source's ordering, so callers see events in the
		// same sequence but cannot change the stored map through the result.
		return new TreeMap<>(mEvents);
	}

	public DateTime getShipmentDate() {
		return mShipmentDate;
	}

	public void setShipmentDate(DateTime mShipmentDate) {
		this.mShipmentDate = mShipmentDate;
	}

	public String getImageID() {
		return mImageID;
	}

	public DateTime getLastUpdateRequest() {
		return mLastUpdateRequest;
	}

	public void setLastUpdateRequest(DateTime mLastUpdateRequest) {
		this.mLastUpdateRequest = mLastUpdateRequest;
	}

	public DateTime getLastUserInteraction() {
		return mLastUserInteraction;
	}

	public void setLastUserInteraction(DateTime mLastUserInteraction) {
		this.mLastUserInteraction = mLastUserInteraction;
	}

	public String getDeliveryLocation() {
		return mDeliveryLocation;
	}

	public String getStatusCode() {
		return mStatusCode;
	}

	public void setStatusCode(String mStatusCode) {
		this.mStatusCode = mStatusCode;
	}

	public String getStatusDisplayText() {
		return mStatusDisplayText;
	}

	public void setStatusDisplayText(String mStatusDisplayText) {
		this.mStatusDisplayText = mStatusDisplayText;
	}
}
