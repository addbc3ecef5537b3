/*
 * Holds a latitude and longitude that Gson fills from the JSON keys of the same names; either
 * stays null when its key is absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the geographic position of a postal location.
 */
public class PostfinderLocation implements Serializable {
  @SerializedName("latitude")
  private Double latitude = null;
  @SerializedName("longitude")
  private Double longitude = null;

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

}
