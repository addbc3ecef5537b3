package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the opening hours of a postal location, one row per day range and time span.
 */
public class OpeningHours implements Serializable {
  @SerializedName("rows")
  private List<OpeningHour> rows = new ArrayList<>();

  public List<OpeningHour> getRows() {
    return rows;
  }

}
