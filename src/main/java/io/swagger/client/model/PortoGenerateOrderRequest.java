package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the request that pays an opened shop order from the wallet.
 */
public class PortoGenerateOrderRequest implements Serializable {
  @SerializedName("userToken")
  private String userToken = null;
  @SerializedName("shopOrderId")
  private String shopOrderId = null;

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public void setShopOrderId(String shopOrderId) {
    this.shopOrderId = shopOrderId;
  }

}
