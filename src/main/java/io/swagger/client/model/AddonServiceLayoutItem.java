/*
 * Gson-mapped data holder for one layout item: its display type, a selection group title and a
 * list of options. Fluent methods set a field and return this, and plain setters do the same
 * without returning. Equals, hashCode and toString all use the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddonServiceLayoutItem implements Serializable {
  /**
   * The display type of the layout item
   */
  public enum LayoutEnum {
    /**
     * Each SerializedName binds its JSON string to the constant; when Gson reads a string that
     * matches none of them, the field becomes null.
     */
    @SerializedName("RADIO") RADIO("RADIO"),
    @SerializedName("SELECTION") SELECTION("SELECTION"),
    @SerializedName("TOGGLE") TOGGLE("TOGGLE");


    /**
     * Holds the same text as the constant's JSON name, and toString returns it.
     */
    private String value;

    LayoutEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

  }
  @SerializedName("layout")
  private LayoutEnum layout = null;
  @SerializedName("selectionGroupTitle")
  private String selectionGroupTitle = null;
  /**
   * Defaults to an empty list, so an item read without an options key has no options rather than
   * null; options and setOptions can still store null.
   */
  @SerializedName("options")
  private List<AddonServiceLayoutItemOptions> options = new ArrayList<AddonServiceLayoutItemOptions>();

  public AddonServiceLayoutItem layout(LayoutEnum layout) {
    this.layout = layout;
    return this;
  }

   /**
   * The display type of the layout item
   * @return layout
  **/
  public LayoutEnum getLayout() {
    return layout;
  }

  public void setLayout(LayoutEnum layout) {
    this.layout = layout;
  }

  public AddonServiceLayoutItem selectionGroupTitle(String selectionGroupTitle) {
    this.selectionGroupTitle = selectionGroupTitle;
    return this;
  }

   /**
   * Title of the selection group.
   * @return selectionGroupTitle
  **/
  public String getSelectionGroupTitle() {
    return selectionGroupTitle;
  }

  public void setSelectionGroupTitle(String selectionGroupTitle) {
    this.selectionGroupTitle = selectionGroupTitle;
  }

  public AddonServiceLayoutItem options(List<AddonServiceLayoutItemOptions> options) {
    this.options = options;
    return this;
  }

   /**
   * Get options
   * @return options
  **/
  public List<AddonServiceLayoutItemOptions> getOptions() {
    return options;
  }

  public void setOptions(List<AddonServiceLayoutItemOptions> options) {
    this.options = options;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass keeps instances of subclasses from ever equalling a plain item.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddonServiceLayoutItem addonServiceLayoutItem = (AddonServiceLayoutItem) o;
    // List equality compares element by element in order, so the same options in a different order
    // make two items unequal.
    return Objects.equals(this.layout, addonServiceLayoutItem.layout) &&
        Objects.equals(this.selectionGroupTitle, addonServiceLayoutItem.selectionGroupTitle) &&
        Objects.equals(this.options, addonServiceLayoutItem.options);
  }

  @Override
  public int hashCode() {
    return Objects.hash(layout, selectionGroupTitle, options);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddonServiceLayoutItem {\n");
    
    sb.append("    layout: ").append(toIndentedString(layout)).append("\n");
    sb.append("    selectionGroupTitle: ").append(toIndentedString(selectionGroupTitle)).append("\n");
    sb.append("    options: ").append(toIndentedString(options)).append("\n");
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
    // Replacing each newline with a newline plus four spaces nests multi-line values, such as each
    // option's own toString, under the options label.
    return o.toString().replace("\n", "\n    ");
  }

}
