package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Gson model for the notice dialog shown for destinations abroad.
 */
public class ForeignCountryDialogConfiguration implements Serializable {
  @SerializedName("activeSinceDate")
  private LocalDate activeSinceDate = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("linkText")
  private String linkText = null;
  @SerializedName("linkTarget")
  private String linkTarget = null;

  public LocalDate getActiveSinceDate() {
    return activeSinceDate;
  }

  public String getDescription() {
    return description;
  }

  public String getLinkText() {
    return linkText;
  }

  public String getLinkTarget() {
    return linkTarget;
  }

}
