/*
 * Pairs the details presenter with its view: the presenter receives the load request and user
 * events, and it answers through the View2 methods that show, expand, collapse or call.
 */
package de.peldelia.postmobil.shipments.details;

import de.peldelia.postmobil.shipments.model.Shipment;

interface ShipmentDetailsContract {

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {
        void onCallHotlineClicked();

        void loadShipment(long shipmentId);

        void onArrowToggled(boolean expanded);
    }


    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void showShipment(Shipment shipment);

        void expandDetails();

        void collapseDetails();

        void callHotline();
    }
}
