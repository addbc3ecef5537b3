package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one cart position of a checkout: a sales product, how many, and the
 * destination country code.
 */
public class PortoCheckoutRequestPositions implements Serializable {
  @SerializedName("salesProduct")
  private Long salesProduct = null;
  @SerializedName("quantity")
  private Integer quantity = null;
  @SerializedName("country")
  private String country = null;

  public void setSalesProduct(Long salesProduct) {
    this.salesProduct = salesProduct;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public void setCountry(String country) {
    this.country = country;
  }

}
