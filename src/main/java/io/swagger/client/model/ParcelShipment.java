package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Gson model for a parcel shipment's tracking status; a delivery time is set once it is delivered.
 */
public class ParcelShipment implements Serializable {
  @SerializedName("shipmentNumber")
  private String shipmentNumber = null;
  @SerializedName("shipmentDate")
  private DateTime shipmentDate = null;
  @SerializedName("deliveryDateTime")
  private DateTime deliveryDateTime = null;
  @SerializedName("deliveryDateTimeSpan")
  private List<DateTime> deliveryDateTimeSpan = new ArrayList<>();
  @SerializedName("events")
  private List<ShipmentEvent> events = new ArrayList<>();

  public String getShipmentNumber() {
    return shipmentNumber;
  }

  public DateTime getShipmentDate() {
    return shipmentDate;
  }

  public DateTime getDeliveryDateTime() {
    return deliveryDateTime;
  }

  public List<DateTime> getDeliveryDateTimeSpan() {
    return deliveryDateTimeSpan;
  }

  public List<ShipmentEvent> getEvents() {
    return events;
  }

}
