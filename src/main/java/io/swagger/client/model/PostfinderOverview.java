/*
 * Carries one search response as Gson reads it: the coordinates searched around, the found
 * Postfinder entries and the AmbiguousAddress candidates. The two coordinates can also be set
 * after parsing. The lists have getters only, and those return the live lists themselves, so a
 * caller's changes show up in this object.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a location search result: the locations found, or the addresses to choose from
 * when the search address was ambiguous, and the point searched around.
 */
public class PostfinderOverview implements Serializable {
  @SerializedName("sourceLatitude")
  private Double sourceLatitude = null;
  @SerializedName("sourceLongitude")
  private Double sourceLongitude = null;
  /**
   * Starts empty, so a response without this key still gives an empty list rather than null.
   */
  @SerializedName("postfinderList")
  private List<Postfinder> postfinderList = new ArrayList<>();
  @SerializedName("ambiguousAddresses")
  private List<AmbiguousAddress> ambiguousAddresses = new ArrayList<>();

  public Double getSourceLatitude() {
    return sourceLatitude;
  }

  public void setSourceLatitude(Double sourceLatitude) {
    this.sourceLatitude = sourceLatitude;
  }

  public Double getSourceLongitude() {
    return sourceLongitude;
  }

  public void setSourceLongitude(Double sourceLongitude) {
    this.sourceLongitude = sourceLongitude;
  }

  public List<Postfinder> getPostfinderList() {
    return postfinderList;
  }

  public List<AmbiguousAddress> getAmbiguousAddresses() {
    return ambiguousAddresses;
  }

}
