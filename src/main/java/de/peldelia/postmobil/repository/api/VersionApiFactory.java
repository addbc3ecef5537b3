/*
 * Supplies the api version check client. get() delegates to provideVersionApi, which returns the
 * module's single instance and throws NullPointerException with the given message if it is null.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionApiFactory implements Factory<ApiVersionApi> {

  private final ApiModule module;

  /**
   * The module is stored as given, without a null check.
   */
  public VersionApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public ApiVersionApi get() {

    return provideVersionApi();
  }

  public ApiVersionApi provideVersionApi() {

    return Preconditions.checkNotNull(
        module.getVersionApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VersionApiFactory create(ApiModule module) {

    return new VersionApiFactory(module);
  }
}
