/*
 * Declares one inject method per shipment screen; each call fills the dependencies of the given
 * activity, and ShipmentComponentImpl supplies the concrete wiring.
 */
package de.peldelia.postmobil.shipments;

import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.shipments.search.datepicker.DatePickerActivity;

public interface ShipmentComponent {
    void inject(ShipmentSearchActivity shipmentSearchActivity);
    void inject(ShipmentDetailsActivity detailsActivity);
    void inject(DatePickerActivity datePickerActivity);
}
