package de.peldelia.postmobil.repository.api;

import javax.inject.Singleton;

import io.swagger.client.api.PostfinderApi;

/**
 * Exposes only the main api client; the other clients are reached through ApiModule or its
 * factories.
 */
@Singleton
public interface ApiComponent {

  /**
   * Provides the main postfinder api client instance.
   *
   * @return the api client instance.
   */
  PostfinderApi getApiClient();
}
