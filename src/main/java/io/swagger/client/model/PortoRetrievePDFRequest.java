package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the request of an order's stamp PDF.
 */
public class PortoRetrievePDFRequest implements Serializable {
  @SerializedName("shopOrderId")
  private String shopOrderId = null;
  @SerializedName("userToken")
  private String userToken = null;

  public void setShopOrderId(String shopOrderId) {
    this.shopOrderId = shopOrderId;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

}
