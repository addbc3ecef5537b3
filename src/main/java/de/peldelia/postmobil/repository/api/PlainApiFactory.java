package de.peldelia.postmobil.repository.api;

import io.swagger.client.api.PortoApi;

/**
 * Provider for the porto client held by ApiModule.
 */
public final class PlainApiFactory implements a.a.b_2<PortoApi> {

  private final ApiModule module;

  public PlainApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public PortoApi get() {

    return providePlainApi();
  }

  public PortoApi providePlainApi() {

    // Fails with this message if the module returns null, instead of handing null on.
    return a.a.c_2.a(module.getPlainApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlainApiFactory create(ApiModule module) {

    return new PlainApiFactory(module);
  }
}
