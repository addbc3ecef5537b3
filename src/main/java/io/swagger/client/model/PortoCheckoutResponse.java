package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the checkout answer: the id of the shop order that was opened.
 */
public class PortoCheckoutResponse implements Serializable {
  @SerializedName("shopOrderId")
  private String shopOrderId = null;

  public String getShopOrderId() {
    return shopOrderId;
  }

}
