package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the wallet login answer: the session token and the wallet.
 */
public class PortoLoginResponse implements Serializable {
  @SerializedName("userToken")
  private String userToken = null;
  @SerializedName("portokasse")
  private PortoLoginResponsePortokasse portokasse = null;

  public String getUserToken() {
    return userToken;
  }

  public PortoLoginResponsePortokasse getPortokasse() {
    return portokasse;
  }

}
