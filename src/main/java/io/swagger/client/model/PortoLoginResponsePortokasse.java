package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the wallet in the login answer; the balance is in cents.
 */
public class PortoLoginResponsePortokasse implements Serializable {
  @SerializedName("walletBalance")
  private Integer walletBalance = null;

  public Integer getWalletBalance() {
    return walletBalance;
  }

}
