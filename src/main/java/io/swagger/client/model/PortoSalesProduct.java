package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one sales product: a basic product with a set of add-on services, its payment
 * methods and category.
 */
public class PortoSalesProduct implements Serializable {
  /**
   * How the stamp is applied
   */
  public enum CompositionsEnum {
    @SerializedName("AUFSCHREIBEN") AUFSCHREIBEN("AUFSCHREIBEN"),
    @SerializedName("AUSDRUCKEN") AUSDRUCKEN("AUSDRUCKEN");

    private String value;

    CompositionsEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Letter or parcel
   */
  public enum CategoryEnum {
    @SerializedName("BRIEF") BRIEF("BRIEF"),
    @SerializedName("PAKET") PAKET("PAKET");

    private String value;

    CategoryEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("emmiID")
  private Long emmiID = null;
  @SerializedName("compositions")
  private List<CompositionsEnum> compositions = new ArrayList<>();
  @SerializedName("paymentMethods")
  private List<PortoPaymentMethod> paymentMethods = new ArrayList<>();
  @SerializedName("basicProduct")
  private Long basicProduct = null;
  @SerializedName("addonServices")
  private List<Integer> addonServices = new ArrayList<>();
  @SerializedName("smsCode")
  private String smsCode = null;
  @SerializedName("category")
  private CategoryEnum category = null;
  @SerializedName("dhlOnlineShopURL")
  private String dhlOnlineShopURL = null;

  public Long getEmmiID() {
    return emmiID;
  }

  public List<CompositionsEnum> getCompositions() {
    return compositions;
  }

  public List<PortoPaymentMethod> getPaymentMethods() {
    return paymentMethods;
  }

  public Long getBasicProduct() {
    return basicProduct;
  }

  public List<Integer> getAddonServices() {
    return addonServices;
  }

  public String getSmsCode() {
    return smsCode;
  }

  public CategoryEnum getCategory() {
    return category;
  }

  public String getDhlOnlineShopURL() {
    return dhlOnlineShopURL;
  }

}
