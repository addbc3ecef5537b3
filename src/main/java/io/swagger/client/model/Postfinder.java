package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one postal location with its address, position, opening hours and services.
 */
public class Postfinder implements Serializable {
  /**
   * The location type; its JSON value and toString() are the StandortType names
   */
  public enum TypeEnum {
    @SerializedName("automat") AUTOMAT("automat"),
    @SerializedName("branch") BRANCH("branch"),
    @SerializedName("cashMachine") CASHMACHINE("cashMachine"),
    @SerializedName("mailBox") MAILBOX("mailBox"),
    @SerializedName("packetBox") PACKETBOX("packetBox"),
    @SerializedName("packetShop") PACKETSHOP("packetShop"),
    @SerializedName("packstation") PACKSTATION("packstation"),
    @SerializedName("packStation_packetBox") PACKSTATION_PACKETBOX("packStation_packetBox"),
    @SerializedName("post247") POST247("post247"),
    @SerializedName("postbank") POSTBANK("postbank"),
    @SerializedName("postBranchDirect") POSTBRANCHDIRECT("postBranchDirect"),
    @SerializedName("postOfficeBox") POSTOFFICEBOX("postOfficeBox"),
    @SerializedName("stampDispenser") STAMPDISPENSER("stampDispenser"),
    @SerializedName("statementPrinter") STATEMENTPRINTER("statementPrinter");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("id")
  private String id = null;
  @SerializedName("type")
  private TypeEnum type = null;
  @SerializedName("typeText")
  private String typeText = null;
  @SerializedName("shortTypeText")
  private String shortTypeText = null;
  @SerializedName("info")
  private String info = null;
  @SerializedName("address")
  private Address address = null;
  @SerializedName("location")
  private PostfinderLocation location = null;
  @SerializedName("timeInfo")
  private OpeningHours timeInfo = null;
  @SerializedName("services")
  private List<String> services = new ArrayList<>();
  @SerializedName("information")
  private List<String> information = new ArrayList<>();

  public String getId() {
    return id;
  }

  public TypeEnum getType() {
    return type;
  }

  public String getTypeText() {
    return typeText;
  }

  public String getShortTypeText() {
    return shortTypeText;
  }

  public String getInfo() {
    return info;
  }

  public Address getAddress() {
    return address;
  }

  public PostfinderLocation getLocation() {
    return location;
  }

  public OpeningHours getTimeInfo() {
    return timeInfo;
  }

  public List<String> getServices() {
    return services;
  }

  public List<String> getInformation() {
    return information;
  }

}
