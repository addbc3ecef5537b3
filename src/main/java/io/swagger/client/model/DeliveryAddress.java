/*
 * Gson-mapped data holder for three string fields of a delivery address, each bound to its JSON
 * key by SerializedName and null until set or read. Fluent methods assign a field and return this
 * so calls chain, while plain setters assign without returning. Equals, hashCode and toString all
 * cover the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DeliveryAddress implements Serializable {
  
  @SerializedName("examplePostNumber")
  private String examplePostNumber = null;
  @SerializedName("exampleName")
  private String exampleName = null;
  @SerializedName("postBranch")
  private String postBranch = null;

  /**
   * Returns this, so new DeliveryAddress().examplePostNumber(a).exampleName(b) builds an object in
   * one expression.
   */
  public DeliveryAddress examplePostNumber(String examplePostNumber) {
    this.examplePostNumber = examplePostNumber;
    return this;
  }

   /**
   * Get examplePostNumber
   * @return examplePostNumber
  **/
  public String getExamplePostNumber() {
    return examplePostNumber;
  }

  public void setExamplePostNumber(String examplePostNumber) {
    this.examplePostNumber = examplePostNumber;
  }

  public DeliveryAddress exampleName(String exampleName) {
    this.exampleName = exampleName;
    return this;
  }

   /**
   * Get exampleName
   * @return exampleName
  **/
  public String getExampleName() {
    return exampleName;
  }

  public void setExampleName(String exampleName) {
    this.exampleName = exampleName;
  }

  public DeliveryAddress postBranch(String postBranch) {
    this.postBranch = postBranch;
    return this;
  }

   /**
   * Get postBranch
   * @return postBranch
  **/
  public String getPostBranch() {
    return postBranch;
  }

  public void setPostBranch(String postBranch) {
    this.postBranch = postBranch;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain address.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeliveryAddress deliveryAddress = (DeliveryAddress) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with all fields null are
    // equal.
    return Objects.equals(this.examplePostNumber, deliveryAddress.examplePostNumber) &&
        Objects.equals(this.exampleName, deliveryAddress.exampleName) &&
        Objects.equals(this.postBranch, deliveryAddress.postBranch);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, which keeps the hashes of equal objects
    // equal when they are used as map keys.
    return Objects.hash(examplePostNumber, exampleName, postBranch);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeliveryAddress {\n");
    
    sb.append("    examplePostNumber: ").append(toIndentedString(examplePostNumber)).append("\n");
    sb.append("    exampleName: ").append(toIndentedString(exampleName)).append("\n");
    sb.append("    postBranch: ").append(toIndentedString(postBranch)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
