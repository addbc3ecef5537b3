package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Gson model for the wallet login's notice dialog: two phases, each with its date, description
 * and link, plus a deep link.
 */
public class LoginDialogConfiguration implements Serializable {
  @SerializedName("activeSinceDates")
  private List<LocalDate> activeSinceDates = new ArrayList<>();
  @SerializedName("descriptions")
  private List<String> descriptions = new ArrayList<>();
  @SerializedName("linkTexts")
  private List<String> linkTexts = new ArrayList<>();
  @SerializedName("linkTargets")
  private List<String> linkTargets = new ArrayList<>();
  @SerializedName("deepLinkText")
  private String deepLinkText = null;
  @SerializedName("deepLinkTarget")
  private String deepLinkTarget = null;

  public List<LocalDate> getActiveSinceDates() {
    return activeSinceDates;
  }

  public List<String> getDescriptions() {
    return descriptions;
  }

  public List<String> getLinkTexts() {
    return linkTexts;
  }

  public List<String> getLinkTargets() {
    return linkTargets;
  }

  public String getDeepLinkText() {
    return deepLinkText;
  }

  public String getDeepLinkTarget() {
    return deepLinkTarget;
  }

}
