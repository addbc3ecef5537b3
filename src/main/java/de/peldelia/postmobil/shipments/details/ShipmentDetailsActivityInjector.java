/*
 * Writes dependencies straight into a ShipmentDetailsActivity's presenter and navigator fields;
 * setPresenter casts its untyped argument to the contract's Presenter, so any other type throws
 * ClassCastException.
 */
package de.peldelia.postmobil.shipments.details;

import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;

public final class ShipmentDetailsActivityInjector {

    public static void setPresenter(ShipmentDetailsActivity instance, Object presenter) {
        instance.presenter = (ShipmentDetailsContract.Presenter) presenter;
    }

    public static void setModel(ShipmentDetailsActivity instance, ShipmentNavigator model) {
        instance.navigator = model;
    }
}
