/*
 * Dagger factory that creates a ShipmentServiceImpl on each get() call, even though the factory
 * itself carries a different name. It holds five providers: the letter and parcel shipment APIs,
 * an EventBus, the ShipmentItemDao and a NetworkChecker. Each provider is queried once per get(),
 * and the results are passed positionally to the service constructor.
 */
package de.peldelia.postmobil.repository.status;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.ShipmentItemDao;
import de.peldelia.postmobil.repository.util.NetworkChecker;

import io.swagger.client.api.LetterShipmentApi;
import io.swagger.client.api.ParcelShipmentApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SyncServiceFactory implements Factory<ShipmentServiceImpl> {
  /**
   * Supplies the LetterShipmentApi, which goes into the first constructor argument.
   */
  private final Provider<LetterShipmentApi> itemApiProvider;

  /**
   * Supplies the ParcelShipmentApi, which goes into the second constructor argument.
   */
  private final Provider<ParcelShipmentApi> trackingApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShipmentItemDao> shipmentDaoProvider;

  /**
   * Supplies the NetworkChecker, which goes into the last constructor argument.
   */
  private final Provider<NetworkChecker> utilsProvider;

  public SyncServiceFactory(
      Provider<LetterShipmentApi> itemApiProvider,
      Provider<ParcelShipmentApi> trackingApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ShipmentItemDao> shipmentDaoProvider,
      Provider<NetworkChecker> utilsProvider) {
    this.itemApiProvider = itemApiProvider;
    this.trackingApiProvider = trackingApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.shipmentDaoProvider = shipmentDaoProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public ShipmentServiceImpl get() {
    // The argument order must match ShipmentServiceImpl's constructor exactly, because the two API
    // types and the other dependencies are placed purely by position.
    return new ShipmentServiceImpl(
        itemApiProvider.get(),
        trackingApiProvider.get(),
        eventBusProvider.get(),
        shipmentDaoProvider.get(),
        utilsProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order as the
   * constructor and passing them through unchanged.
   */
  public static SyncServiceFactory create(
      Provider<LetterShipmentApi> itemApiProvider,
      Provider<ParcelShipmentApi> trackingApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ShipmentItemDao> shipmentDaoProvider,
      Provider<NetworkChecker> utilsProvider) {
    return new SyncServiceFactory(
        itemApiProvider,
        trackingApiProvider,
        eventBusProvider,
        shipmentDaoProvider,
        utilsProvider);
  }
}
