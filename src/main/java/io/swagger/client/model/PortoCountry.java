package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one destination country of the Porto catalog.
 */
public class PortoCountry implements Serializable {
  @SerializedName("name")
  private String name = null;
  @SerializedName("frequentDisplayOrder")
  private Integer frequentDisplayOrder = null;
  @SerializedName("code")
  private String code = null;
  @SerializedName("imageId")
  private String imageId = null;

  public String getName() {
    return name;
  }

  public Integer getFrequentDisplayOrder() {
    return frequentDisplayOrder;
  }

  public String getCode() {
    return code;
  }

  public String getImageId() {
    return imageId;
  }

}
