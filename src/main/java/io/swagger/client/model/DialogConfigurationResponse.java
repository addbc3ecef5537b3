/*
 * Gson-mapped container for four dialog configurations, the start, login, handyporto and
 * foreign-country dialogs, each bound to its JSON key by SerializedName. Each field is null until
 * it is set or filled from JSON, and a key missing from the JSON leaves it null. Fluent methods
 * assign and return this for chaining, while plain setters only assign. Equality, hashing and
 * toString all walk the same four fields and defer to the nested types' own implementations.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DialogConfigurationResponse implements Serializable {
  
  @SerializedName("startDialog")
  private StartDialogConfiguration startDialog = null;
  @SerializedName("loginDialog")
  private LoginDialogConfiguration loginDialog = null;
  @SerializedName("handyportoDialog")
  private HandyportoDialogConfiguration handyportoDialog = null;
  @SerializedName("foreignCountryDialog")
  private ForeignCountryDialogConfiguration foreignCountryDialog = null;

  /**
   * Returns this, so a response can be assembled as new
   * DialogConfigurationResponse().startDialog(s).loginDialog(l) in one expression.
   */
  public DialogConfigurationResponse startDialog(StartDialogConfiguration startDialog) {
    this.startDialog = startDialog;
    return this;
  }

   /**
   * Get startDialog
   * @return startDialog
  **/
  public StartDialogConfiguration getStartDialog() {
    return startDialog;
  }

  public void setStartDialog(StartDialogConfiguration startDialog) {
    this.startDialog = startDialog;
  }

  public DialogConfigurationResponse loginDialog(LoginDialogConfiguration loginDialog) {
    this.loginDialog = loginDialog;
    return this;
  }

   /**
   * Get loginDialog
   * @return loginDialog
  **/
  public LoginDialogConfiguration getLoginDialog() {
    return loginDialog;
  }

  public void setLoginDialog(LoginDialogConfiguration loginDialog) {
    this.loginDialog = loginDialog;
  }

  public DialogConfigurationResponse handyportoDialog(HandyportoDialogConfiguration handyportoDialog) {
    this.handyportoDialog = handyportoDialog;
    return this;
  }

   /**
   * Get handyportoDialog
   * @return handyportoDialog
  **/
  public HandyportoDialogConfiguration getHandyportoDialog() {
    return handyportoDialog;
  }

  public void setHandyportoDialog(HandyportoDialogConfiguration handyportoDialog) {
    this.handyportoDialog = handyportoDialog;
  }

  public DialogConfigurationResponse foreignCountryDialog(ForeignCountryDialogConfiguration foreignCountryDialog) {
    this.foreignCountryDialog = foreignCountryDialog;
    return this;
  }

   /**
   * Get foreignCountryDialog
   * @return foreignCountryDialog
  **/
  public ForeignCountryDialogConfiguration getForeignCountryDialog() {
    return foreignCountryDialog;
  }

  public void setForeignCountryDialog(ForeignCountryDialogConfiguration foreignCountryDialog) {
    this.foreignCountryDialog = foreignCountryDialog;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means an instance of a subclass never equals a plain response.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DialogConfigurationResponse dialogConfigurationResponse = (DialogConfigurationResponse) o;
    // Each field comparison calls the nested configuration type's equals, so whether two responses
    // match depends on how those types define equality.
    return Objects.equals(this.startDialog, dialogConfigurationResponse.startDialog) &&
        Objects.equals(this.loginDialog, dialogConfigurationResponse.loginDialog) &&
        Objects.equals(this.handyportoDialog, dialogConfigurationResponse.handyportoDialog) &&
        Objects.equals(this.foreignCountryDialog, dialogConfigurationResponse.foreignCountryDialog);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the nested types' hashCode values in field order, over the same fields
    // that equals compares.
    return Objects.hash(startDialog, loginDialog, handyportoDialog, foreignCountryDialog);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DialogConfigurationResponse {\n");
    
    // Nested configurations print through toIndentedString, so their multi-line text is shifted
    // four spaces to sit under this field's label.
    sb.append("    startDialog: ").append(toIndentedString(startDialog)).append("\n");
    sb.append("    loginDialog: ").append(toIndentedString(loginDialog)).append("\n");
    sb.append("    handyportoDialog: ").append(toIndentedString(handyportoDialog)).append("\n");
    sb.append("    foreignCountryDialog: ").append(toIndentedString(foreignCountryDialog)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text null for an unset dialog instead of throwing.
    if (o == null) {
      return "null";
    }
    // A nested value that prints as three lines keeps its first line after the label, and its
    // other two lines gain four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
