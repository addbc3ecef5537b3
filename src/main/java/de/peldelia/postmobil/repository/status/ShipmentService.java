/*
 * Contract for looking up one shipment by id and date, loading stored shipments by row id, and
 * registering one listener.
 */
package de.peldelia.postmobil.repository.status;

import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;

import java.util.Date;
import java.util.List;

public interface ShipmentService {
	ShipmentItem getShipment(String id, Date date);
	List<ShipmentItem> getShipments(long... ids);
	void setListener(ShipmentListener listener);
}
