package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one sales product of a basic product and the add-on service ids it combines.
 */
public class PortoBasicProductSalesProductAddonServicesMapping implements Serializable {
  @SerializedName("salesProduct")
  private Integer salesProduct = null;
  @SerializedName("combination")
  private List<Integer> combination = new ArrayList<>();

  public Integer getSalesProduct() {
    return salesProduct;
  }

  public List<Integer> getCombination() {
    return combination;
  }

}
