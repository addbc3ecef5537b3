package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the wallet login request body.
 */
public class PortoLoginRequest implements Serializable {
  @SerializedName("email")
  private String email = null;
  @SerializedName("password")
  private String password = null;

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPassword(String password) {
    this.password = password;
  }

}
