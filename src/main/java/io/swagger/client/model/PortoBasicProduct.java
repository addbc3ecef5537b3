package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one basic product of the Porto catalog: price, size limits, the countries it
 * ships to and the add-on combinations of its sales products.
 */
public class PortoBasicProduct implements Serializable {
  @SerializedName("emmiID")
  private Long emmiID = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("salesProductAddonServicesMapping")
  private List<PortoBasicProductSalesProductAddonServicesMapping> salesProductAddonServicesMapping = new ArrayList<>();
  @SerializedName("price")
  private Integer price = null;
  @SerializedName("taxRate")
  private Integer taxRate = null;
  @SerializedName("imageId")
  private String imageId = null;
  @SerializedName("availableCountries")
  private List<String> availableCountries = new ArrayList<>();
  @SerializedName("diameter")
  private Integer diameter = null;
  @SerializedName("maxHeight")
  private Integer maxHeight = null;
  @SerializedName("minHeight")
  private Integer minHeight = null;
  @SerializedName("maxLength")
  private Integer maxLength = null;
  @SerializedName("minLength")
  private Integer minLength = null;
  @SerializedName("maxWidth")
  private Integer maxWidth = null;
  @SerializedName("minWidth")
  private Integer minWidth = null;
  @SerializedName("pages")
  private Integer pages = null;
  @SerializedName("weight")
  private Integer weight = null;

  public Long getEmmiID() {
    return emmiID;
  }

  public String getName() {
    return name;
  }

  public List<PortoBasicProductSalesProductAddonServicesMapping> getSalesProductAddonServicesMapping() {
    return salesProductAddonServicesMapping;
  }

  public Integer getPrice() {
    return price;
  }

  public Integer getTaxRate() {
    return taxRate;
  }

  public String getImageId() {
    return imageId;
  }

  public List<String> getAvailableCountries() {
    return availableCountries;
  }

  public Integer getDiameter() {
    return diameter;
  }

  public Integer getMaxHeight() {
    return maxHeight;
  }

  public Integer getMinHeight() {
    return minHeight;
  }

  public Integer getMaxLength() {
    return maxLength;
  }

  public Integer getMinLength() {
    return minLength;
  }

  public Integer getMaxWidth() {
    return maxWidth;
  }

  public Integer getMinWidth() {
    return minWidth;
  }

  public Integer getPages() {
    return pages;
  }

  public Integer getWeight() {
    return weight;
  }

}
