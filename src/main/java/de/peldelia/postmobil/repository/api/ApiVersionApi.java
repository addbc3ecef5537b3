package de.peldelia.postmobil.repository.api;

/**
 * Retrofit interface that checks whether the server api version being used is supported.
 */
public interface ApiVersionApi {

  /**
   * Response body is ignored; the result is told by the HTTP status alone.
   */
  @retrofit2.http.GET("check/apiVersionSupported")
  retrofit2.Call<Void> checkApiVersionSupported();
}
