/*
 * Supplies the parcel shipment client. get() delegates to provideAuxDateTimeApi, which returns the
 * module's single instance and throws NullPointerException with the given message if the module
 * yields null.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.swagger.client.api.ParcelShipmentApi;

public final class AuxDateTimeApiFactory implements Factory<ParcelShipmentApi> {

  private final ApiModule module;

  /**
   * The module is stored without a null check, so a null module fails only on the first get().
   */
  public AuxDateTimeApiFactory(ApiModule module) {

    this.module = module;
  }

  @Override
  public ParcelShipmentApi get() {

    return provideAuxDateTimeApi();
  }

  public ParcelShipmentApi provideAuxDateTimeApi() {

    return Preconditions.checkNotNull(
        module.getAuxDateTimeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuxDateTimeApiFactory create(ApiModule module) {

    return new AuxDateTimeApiFactory(module);
  }
}
