package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the answer with the URL of an order's stamp PDF.
 */
public class PortoRetrievePDFResponse implements Serializable {
  @SerializedName("url")
  private String url = null;

  public String getUrl() {
    return url;
  }

}
