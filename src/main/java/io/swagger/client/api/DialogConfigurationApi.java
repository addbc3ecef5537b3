/*
 * Retrofit service with one GET request to the relative path dialog, whose response body becomes a
 * DialogConfigurationResponse.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;

import io.swagger.client.model.DialogConfigurationResponse;

public interface DialogConfigurationApi {
  /**
   * Get dialog configuration data
   * 
   * @return Call&lt;DialogConfigurationResponse&gt;
   */
  @GET("dialog")
  
  Call<DialogConfigurationResponse> getDialogConfiguration();
  

}
