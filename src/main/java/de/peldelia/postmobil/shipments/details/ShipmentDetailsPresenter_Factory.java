/*
 * Builds ShipmentDetailsPresenter instances for Dagger: get() asks the stored provider for a
 * ShipmentService on each call, while the static newInstance takes the service directly.
 */
package de.peldelia.postmobil.shipments.details;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.status.ShipmentService;

import javax.inject.Provider;

public final class ShipmentDetailsPresenter_Factory implements Factory<ShipmentDetailsPresenter> {
    /**
     * The provider is queried on every get(), so each presenter receives whatever the provider
     * returns at that moment.
     */
    private Provider<ShipmentService> shipmentRepositoryProvider;

    public ShipmentDetailsPresenter_Factory(Provider<ShipmentService> shipmentRepositoryProvider) {
        this.shipmentRepositoryProvider = shipmentRepositoryProvider;
    }

    @Override
    public ShipmentDetailsPresenter get() {
        return newInstance();
    }

    public ShipmentDetailsPresenter newInstance() {
        return new ShipmentDetailsPresenter(shipmentRepositoryProvider.get());
    }

    public static ShipmentDetailsPresenter newInstance(ShipmentService shipmentRepository) {
        return new ShipmentDetailsPresenter(shipmentRepository);
    }
}
