package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one candidate address of an ambiguous search, with a house number range.
 */
public class AmbiguousAddress implements Serializable {
  @SerializedName("street")
  private String street = null;
  @SerializedName("streetNoFrom")
  private String streetNoFrom = null;
  @SerializedName("streetNoTo")
  private String streetNoTo = null;
  @SerializedName("zip")
  private String zip = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("district")
  private String district = null;

  public String getStreet() {
    return street;
  }

  public String getStreetNoFrom() {
    return streetNoFrom;
  }

  public String getStreetNoTo() {
    return streetNoTo;
  }

  public String getZip() {
    return zip;
  }

  public String getCity() {
    return city;
  }

  public String getDistrict() {
    return district;
  }

}
