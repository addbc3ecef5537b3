/*
 * Gson-mapped data holder for the state of one letter shipment: its number, shipping date, status
 * code and display text, a delivered flag and a list of delivery date-times. Each field is bound
 * to its JSON key by SerializedName. Fluent methods assign a field and return this for chaining,
 * while plain setters only assign. Equals, hashCode and toString all cover the same six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class LetterShipment implements Serializable {
  
  /**
   * Starts as an empty list, so a shipment built in code or read without this key reports no
   * delivery times instead of null; the setters can still store null.
   */
  @SerializedName("deliveryDateTimeSpan")
  private List<DateTime> deliveryDateTimeSpan = new ArrayList<>();
  /**
   * A Boolean that defaults to false, so an unset flag reads as not delivered; as an object type
   * it can still be set to null, which getDelivered then returns and auto-unboxing would turn into
   * a NullPointerException.
   */
  @SerializedName("delivered")
  private Boolean delivered = false;
  @SerializedName("shipmentNumber")
  private String shipmentNumber = null;
  @SerializedName("shippingDate")
  private DateTime shippingDate = null;
  @SerializedName("statusCode")
  private String statusCode = null;
  @SerializedName("statusDisplayText")
  private String statusDisplayText = null;

  /**
   * Stores the given list itself, not a copy, so later changes the caller makes to that list show
   * up in this shipment.
   */
  public LetterShipment deliveryDateTimeSpan(List<DateTime> deliveryDateTimeSpan) {
    this.deliveryDateTimeSpan = deliveryDateTimeSpan;
    return this;
  }

   /**
   * Get deliveryDateTimeSpan
   * @return deliveryDateTimeSpan
  **/
  public List<DateTime> getDeliveryDateTimeSpan() {
    return deliveryDateTimeSpan;
  }

  public void setDeliveryDateTimeSpan(List<DateTime> deliveryDateTimeSpan) {
    this.deliveryDateTimeSpan = deliveryDateTimeSpan;
  }

  public LetterShipment delivered(Boolean delivered) {
    this.delivered = delivered;
    return this;
  }

   /**
   * Get delivered
   * @return delivered
  **/
  public Boolean getDelivered() {
    return delivered;
  }

  public void setDelivered(Boolean delivered) {
    this.delivered = delivered;
  }

  public LetterShipment shipmentNumber(String shipmentNumber) {
    this.shipmentNumber = shipmentNumber;
    return this;
  }

   /**
   * Get shipmentNumber
   * @return shipmentNumber
  **/
  public String getShipmentNumber() {
    return shipmentNumber;
  }

  public void setShipmentNumber(String shipmentNumber) {
    this.shipmentNumber = shipmentNumber;
  }

  public LetterShipment shippingDate(DateTime shippingDate) {
    this.shippingDate = shippingDate;
    return this;
  }

   /**
   * Get shippingDate
   * @return shippingDate
  **/
  public DateTime getShippingDate() {
    return shippingDate;
  }

  public void setShippingDate(DateTime shippingDate) {
    this.shippingDate = shippingDate;
  }

  public LetterShipment statusCode(String statusCode) {
    this.statusCode = statusCode;
    return this;
  }

   /**
   * Get statusCode
   * @return statusCode
  **/
  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public LetterShipment statusDisplayText(String statusDisplayText) {
    this.statusDisplayText = statusDisplayText;
    return this;
  }

   /**
   * Get statusDisplayText
   * @return statusDisplayText
  **/
  public String getStatusDisplayText() {
    return statusDisplayText;
  }

  public void setStatusDisplayText(String statusDisplayText) {
    this.statusDisplayText = statusDisplayText;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass keeps a subclass instance from ever equalling a plain shipment.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LetterShipment letterShipment = (LetterShipment) o;
    // The date list is compared element by element in order, and Objects.equals treats two null
    // fields as equal, so two fresh instances compare equal.
    return Objects.equals(this.deliveryDateTimeSpan, letterShipment.deliveryDateTimeSpan) &&
        Objects.equals(this.delivered, letterShipment.delivered) &&
        Objects.equals(this.shipmentNumber, letterShipment.shipmentNumber) &&
        Objects.equals(this.shippingDate, letterShipment.shippingDate) &&
        Objects.equals(this.statusCode, letterShipment.statusCode) &&
        Objects.equals(this.statusDisplayText, letterShipment.statusDisplayText);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal shipments give equal hashes.
    return Objects.hash(deliveryDateTimeSpan, delivered, shipmentNumber, shippingDate, statusCode, statusDisplayText);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LetterShipment {\n");
    
    sb.append("    deliveryDateTimeSpan: ").append(toIndentedString(deliveryDateTimeSpan)).append("\n");
    sb.append("    delivered: ").append(toIndentedString(delivered)).append("\n");
    sb.append("    shipmentNumber: ").append(toIndentedString(shipmentNumber)).append("\n");
    sb.append("    shippingDate: ").append(toIndentedString(shippingDate)).append("\n");
    sb.append("    statusCode: ").append(toIndentedString(statusCode)).append("\n");
    sb.append("    statusDisplayText: ").append(toIndentedString(statusDisplayText)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints null for an unset field, such as shippingDate before it is assigned.
    if (o == null) {
      return "null";
    }
    // Each newline in a value's text gains four spaces, so multi-line values stay indented under
    // their label.
    return o.toString().replace("\n", "\n    ");
  }

}
