/*
 * Holds a storable copy of a ShipmentItem in which every Joda DateTime becomes epoch milliseconds
 * and the event map is split into two lists. The constructor does all of the conversion, including
 * copying the domain item's id into _id. As a result, isInDatabase reports whether the source item
 * already had an id. getEvents rebuilds a map from the two lists, and the other list getters
 * return copies.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CupboardShipmentItem implements Serializable {

    /**
     * Taken from the ShipmentItem's id; null means the item is not stored yet, which is what
     * isInDatabase checks.
     */
    private Long _id;

    private String mShipmentID;

    private ShipmentType mType;

    private DeliveryStatus mStatus;

    /**
     * Millisecond values in the order the item's span yields them.
     */
    private List<Long> mDeliveryDateTimeSpan;

    private List<Long> mEventTimestamps;

    private List<String> mEventNames;

    private Long mShipmentDate;

    private Long mLastUserInteraction;

    private String mImageID;

    private Long mLastUpdateRequest;

    private String mDeliveryLocation;

    private String mStatusCode;

    private String mStatusDisplayText;



    public CupboardShipmentItem() {
    }

    /**
     * getDeliveryDateTimeSpan, getEvents and getLastUpdateRequest must not return null, since each
     * is dereferenced directly. The shipment date and last user interaction may be null, and their
     * fields then stay null.
     */
    public CupboardShipmentItem(ShipmentItem shipmentItem) {

        this._id = shipmentItem.getId();
        this.mShipmentID = shipmentItem.getShipmentID();
        this.mType = shipmentItem.getType();
        this.mStatus = shipmentItem.getStatus();

        this.mDeliveryDateTimeSpan = new ArrayList<>();
        for (DateTime dateTime : shipmentItem.getDeliveryDateTimeSpan()) {
            mDeliveryDateTimeSpan.add(dateTime.getMillis());
        }

        // Events are stored as two parallel lists of timestamps and names
        this.mEventTimestamps = new ArrayList<>();
        this.mEventNames = new ArrayList<>();
        // Both lists grow in the same step, so index i of each always belongs to the same event;
        // the order follows the source map's iteration.
        for (Map.Entry<DateTime, String> mapEntry : shipmentItem.getEvents().entrySet()) {
            mEventTimestamps.add(mapEntry.getKey().getMillis());
            mEventNames.add(mapEntry.getValue());
        }

        if (shipmentItem.getShipmentDate() != null) {
            this.mShipmentDate = shipmentItem.getShipmentDate().getMillis();
        }

        if (shipmentItem.getLastUserInteraction() != null) {
            this.mLastUserInteraction = shipmentItem.getLastUserInteraction().getMillis();
        }

        this.mImageID = shipmentItem.getImageID();
        this.mLastUpdateRequest = shipmentItem.getLastUpdateRequest().getMillis();
        this.mDeliveryLocation = shipmentItem.getDeliveryLocation();
        this.mStatusCode = shipmentItem.getStatusCode();
        this.mStatusDisplayText = shipmentItem.getStatusDisplayText();
    }



    public Long getId() {
        return _id;
    }

    public String getShipmentID() {
        return mShipmentID;
    }

    public ShipmentType getType() {
        return mType;
    }

    public DeliveryStatus getStatus() {
        return mStatus;
    }

    public List<Long> getDeliveryDateTimeSpan() {
        return new ArrayList<>(mDeliveryDateTimeSpan);
    }

    /**
     * Pairs entries by index, so timestamps [1000, 2000] and names ["A", "B"] give {1000=A,
     * 2000=B}. Order is not kept, and two events with equal milliseconds collapse into one, the
     * later index winning.
     */
    public Map<Long, String> getEvents() {
        Map<Long, String> events = new HashMap<>();

        for (int i = 0; i < mEventTimestamps.size(); i++) {
            events.put(mEventTimestamps.get(i), mEventNames.get(i));
        }
        return events;
    }

    public Long getShipmentDate() {
        return mShipmentDate;
    }

    public String getImageID() {
        return mImageID;
    }

    public Long getLastUpdateRequest() {
        return mLastUpdateRequest;
    }

    public Long getLastUserInteraction() {
        return mLastUserInteraction;
    }

    public String getDeliveryLocation() {
        return mDeliveryLocation;
    }

    public String getStatusCode() {
        return mStatusCode;
    }

    public String getStatusDisplayText() {
        return mStatusDisplayText;
    }

    public boolean isInDatabase() {
        return (this._id != null);
    }
}
