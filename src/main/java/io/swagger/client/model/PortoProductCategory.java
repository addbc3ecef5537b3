package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one node of the product category tree; parent is null for a root category.
 */
public class PortoProductCategory implements Serializable {
  /**
   * The attribute that tells the products of this category apart
   */
  public enum DistinguishableProductAttributeEnum {
    @SerializedName("NONE") NONE("NONE"),
    @SerializedName("NUMBER_OF_PAGES") NUMBER_OF_PAGES("NUMBER_OF_PAGES"),
    @SerializedName("MAX_LENGTH") MAX_LENGTH("MAX_LENGTH"),
    @SerializedName("MAX_WIDTH") MAX_WIDTH("MAX_WIDTH"),
    @SerializedName("MAX_HEIGHT") MAX_HEIGHT("MAX_HEIGHT");

    private String value;

    DistinguishableProductAttributeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("name")
  private String name = null;
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("parent")
  private Integer parent = null;
  @SerializedName("leaves")
  private List<Integer> leaves = new ArrayList<>();
  @SerializedName("image")
  private String image = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("sortOrder")
  private Integer sortOrder = null;
  @SerializedName("distinguishableProductAttribute")
  private DistinguishableProductAttributeEnum distinguishableProductAttribute = null;

  public String getName() {
    return name;
  }

  public Integer getId() {
    return id;
  }

  public Integer getParent() {
    return parent;
  }

  public List<Integer> getLeaves() {
    return leaves;
  }

  public String getImage() {
    return image;
  }

  public String getDescription() {
    return description;
  }

  public Integer getSortOrder() {
    return sortOrder;
  }

  public DistinguishableProductAttributeEnum getDistinguishableProductAttribute() {
    return distinguishableProductAttribute;
  }

}
