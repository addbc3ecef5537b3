package de.peldelia.postmobil.repository.api;

/**
 * Retrofit interface that checks whether the server api version being used is supported.
 */
public interface ApiVersionApi {

  /**
   * Response body is ignored; the result is told by the HTTP status alone.
   */
  @c.b.g(a = "check/apiVersionSupported")
  c.b_2<Void> checkApiVersionSupported();
}
