/*
 * Supplies the porto client. get() delegates to providePlainApi, which returns the module's single
 * instance and throws NullPointerException with the given message if it is null.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.swagger.client.api.PortoApi;

public final class PlainApiFactory implements Factory<PortoApi> {

  private final ApiModule module;

  /**
   * The module is stored as given, without a null check.
   */
  public PlainApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public PortoApi get() {

    return providePlainApi();
  }

  public PortoApi providePlainApi() {

    return Preconditions.checkNotNull(module.getPlainApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlainApiFactory create(ApiModule module) {

    return new PlainApiFactory(module);
  }
}
