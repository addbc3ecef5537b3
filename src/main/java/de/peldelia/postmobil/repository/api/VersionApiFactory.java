package de.peldelia.postmobil.repository.api;

/**
 * Provider for the version check client held by ApiModule.
 */
public final class VersionApiFactory implements a.a.b_2<ApiVersionApi> {

  private final ApiModule module;

  public VersionApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public ApiVersionApi get() {

    return provideVersionApi();
  }

  public ApiVersionApi provideVersionApi() {

    // Fails with this message if the module returns null, instead of handing null on.
    return a.a.c_2.a(
        module.getVersionApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VersionApiFactory create(ApiModule module) {

    return new VersionApiFactory(module);
  }
}
