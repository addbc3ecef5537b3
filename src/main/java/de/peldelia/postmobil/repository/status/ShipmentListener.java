/*
 * Callback fired with a shipment item after its state has been updated.
 */
package de.peldelia.postmobil.repository.status;

import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;

public interface ShipmentListener {
	void onShipmentChanged(ShipmentItem item);
}
