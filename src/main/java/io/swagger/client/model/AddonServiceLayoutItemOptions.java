package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one option of a layout item: its title and the add-on service ids it selects.
 */
public class AddonServiceLayoutItemOptions implements Serializable {
  @SerializedName("title")
  private String title = null;
  @SerializedName("combination")
  private List<Long> combination = new ArrayList<>();

  public String getTitle() {
    return title;
  }

  public List<Long> getCombination() {
    return combination;
  }

}
