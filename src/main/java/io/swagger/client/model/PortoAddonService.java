package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one add-on service of the Porto catalog; prices in cents.
 */
public class PortoAddonService implements Serializable {
  @SerializedName("emmiID")
  private Long emmiID = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("price")
  private Integer price = null;
  @SerializedName("taxRate")
  private Integer taxRate = null;

  public Long getEmmiID() {
    return emmiID;
  }

  public String getDescription() {
    return description;
  }

  public Integer getPrice() {
    return price;
  }

  public Integer getTaxRate() {
    return taxRate;
  }

}
