/*
 * Supplies the dialog configuration client. get() delegates to provideLocalDateApi, which returns
 * the module's single instance and throws NullPointerException with the given message if the
 * module returns null.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.swagger.client.api.DialogConfigurationApi;

public final class LocalDateApiFactory implements Factory<DialogConfigurationApi> {

  private final ApiModule module;

  /**
   * The module is kept unchecked, so a null module fails on the first get() call.
   */
  public LocalDateApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public DialogConfigurationApi get() {

    return provideLocalDateApi();
  }

  public DialogConfigurationApi provideLocalDateApi() {

    return Preconditions.checkNotNull(
        module.getLocalDateApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalDateApiFactory create(ApiModule module) {

    return new LocalDateApiFactory(module);
  }
}
