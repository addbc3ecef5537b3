/*
 * Gives access to the ShipmentComponent that injects the shipment screens.
 */
package de.peldelia.postmobil.shipments;

public interface ComponentProvider {
    ShipmentComponent getShipmentComponent();
}
