package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the checkout request body: the cart's positions and its total in cents.
 */
public class PortoCheckoutRequest implements Serializable {
  @SerializedName("userToken")
  private String userToken = null;
  @SerializedName("positions")
  private List<PortoCheckoutRequestPositions> positions = new ArrayList<>();
  @SerializedName("total")
  private Integer total = null;

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public void setPositions(List<PortoCheckoutRequestPositions> positions) {
    this.positions = positions;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

}
