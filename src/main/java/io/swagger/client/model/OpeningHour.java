package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one opening hours row: days such as "Mo-Fr" (empty: the previous row's days) and
 * hours such as "08:00-18:00".
 */
public class OpeningHour implements Serializable {
  @SerializedName("days")
  private String days = null;
  @SerializedName("hours")
  private String hours = null;

  public String getDays() {
    return days;
  }

  public String getHours() {
    return hours;
  }

}
