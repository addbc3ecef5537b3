package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the address of a postal location.
 */
public class Address implements Serializable {
  @SerializedName("street")
  private String street = null;
  @SerializedName("streetNumber")
  private String streetNumber = null;
  @SerializedName("zip")
  private String zip = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("district")
  private String district = null;
  @SerializedName("country")
  private String country = null;

  public String getStreet() {
    return street;
  }

  public String getStreetNumber() {
    return streetNumber;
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

  public String getCountry() {
    return country;
  }

}
