/*
 * Holds one tracking event as Gson reads it: when it happened, as a Joda DateTime, and its text;
 * either stays null when its key is absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Gson model for one tracking event of a parcel.
 */
public class ShipmentEvent implements Serializable {
  @SerializedName("eventDateTime")
  private DateTime eventDateTime = null;
  @SerializedName("eventText")
  private String eventText = null;

  public DateTime getEventDateTime() {
    return eventDateTime;
  }

  public String getEventText() {
    return eventText;
  }

}
