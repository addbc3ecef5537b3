/*
 * Gson-mapped data holder for a titled, indexed group of layout items, with each JSON key bound to
 * its field by SerializedName. Fluent methods set a field and return this for chaining, and plain
 * setters do the same without returning. Equals, hashCode and toString all use the same three
 * fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddonServiceLayoutGroup implements Serializable {
  
  @SerializedName("groupTitle")
  private String groupTitle = null;
  @SerializedName("index")
  private Integer index = null;
  /**
   * Starts as an empty list, so a group built in code or read without an items key has no items
   * rather than null; items and setItems can still store null.
   */
  @SerializedName("items")
  private List<AddonServiceLayoutItem> items = new ArrayList<AddonServiceLayoutItem>();

  public AddonServiceLayoutGroup groupTitle(String groupTitle) {
    this.groupTitle = groupTitle;
    return this;
  }

   /**
   * Title of this group.
   * @return groupTitle
  **/
  public String getGroupTitle() {
    return groupTitle;
  }

  public void setGroupTitle(String groupTitle) {
    this.groupTitle = groupTitle;
  }

  public AddonServiceLayoutGroup index(Integer index) {
    this.index = index;
    return this;
  }

   /**
   * Index of this group.
   * @return index
  **/
  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }

  public AddonServiceLayoutGroup items(List<AddonServiceLayoutItem> items) {
    this.items = items;
    return this;
  }

   /**
   * The items contained in this group.
   * @return items
  **/
  public List<AddonServiceLayoutItem> getItems() {
    return items;
  }

  public void setItems(List<AddonServiceLayoutItem> items) {
    this.items = items;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means an instance of a subclass is never equal to a plain group.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddonServiceLayoutGroup addonServiceLayoutGroup = (AddonServiceLayoutGroup) o;
    return Objects.equals(this.groupTitle, addonServiceLayoutGroup.groupTitle) &&
        Objects.equals(this.index, addonServiceLayoutGroup.index) &&
        Objects.equals(this.items, addonServiceLayoutGroup.items);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal groups hash alike.
    return Objects.hash(groupTitle, index, items);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddonServiceLayoutGroup {\n");
    
    sb.append("    groupTitle: ").append(toIndentedString(groupTitle)).append("\n");
    sb.append("    index: ").append(toIndentedString(index)).append("\n");
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Each newline becomes a newline plus four spaces, which nests multi-line values: text a, then
    // b on the next line, comes out as a, then four spaces and b.
    return o.toString().replace("\n", "\n    ");
  }

}
