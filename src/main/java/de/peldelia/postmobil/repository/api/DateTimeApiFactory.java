/*
 * Supplies the letter shipment client. get() delegates to provideDateTimeApi, which returns the
 * module's single instance and throws NullPointerException with the given message if the module
 * gives back null.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.swagger.client.api.LetterShipmentApi;

public final class DateTimeApiFactory implements Factory<LetterShipmentApi> {

  private final ApiModule module;

  /**
   * Keeps the module as given; a null module surfaces only when get() is called.
   */
  public DateTimeApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public LetterShipmentApi get() {

    return provideDateTimeApi();
  }

  public LetterShipmentApi provideDateTimeApi() {

    return Preconditions.checkNotNull(
        module.getDateTimeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateTimeApiFactory create(ApiModule module) {

    return new DateTimeApiFactory(module);
  }
}
