package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the answer to a placed order.
 */
public class PortoGenerateOrderResponse implements Serializable {
  @SerializedName("shopOrderId")
  private String shopOrderId = null;

  public String getShopOrderId() {
    return shopOrderId;
  }

}
