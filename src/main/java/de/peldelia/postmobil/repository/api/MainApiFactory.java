/*
 * Supplies the main postfinder client. get() delegates to provideMainApi, which returns the
 * module's single instance and throws NullPointerException with the given message if it is null.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.swagger.client.api.PostfinderApi;

public final class MainApiFactory implements Factory<PostfinderApi> {

  private final ApiModule module;

  /**
   * The module is stored as given, without a null check.
   */
  public MainApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public PostfinderApi get() {

    return provideMainApi();
  }

  public PostfinderApi provideMainApi() {

    return Preconditions.checkNotNull(module.getMainApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainApiFactory create(ApiModule module) {

    return new MainApiFactory(module);
  }
}
