package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one way to pay for a sales product and its price in cents.
 */
public class PortoPaymentMethod implements Serializable {
  /**
   * The payment method
   */
  public enum MethodEnum {
    @SerializedName("PETTYCASH") PETTYCASH("PETTYCASH"),
    @SerializedName("SMS") SMS("SMS");

    private String value;

    MethodEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("method")
  private MethodEnum method = null;
  @SerializedName("price")
  private Integer price = null;
  @SerializedName("taxRate")
  private Integer taxRate = null;

  public MethodEnum getMethod() {
    return method;
  }

  public Integer getPrice() {
    return price;
  }

  public Integer getTaxRate() {
    return taxRate;
  }

}
