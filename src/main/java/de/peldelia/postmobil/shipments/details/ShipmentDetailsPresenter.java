/*
 * Loads one shipment through ShipmentService and turns arrow and hotline events into View2 calls.
 * Each method depends on getView() from BasePresenter returning the current view.
 */
package de.peldelia.postmobil.shipments.details;

import de.peldelia.postmobil.repository.status.ShipmentService;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.shipments.model.Shipment;

import javax.inject.Inject;

public class ShipmentDetailsPresenter extends BasePresenter<ShipmentDetailsContract.View2> implements ShipmentDetailsContract.Presenter {

    private final ShipmentService shipmentRepository;

    @Inject
    ShipmentDetailsPresenter(ShipmentService shipmentRepository) {
        this.shipmentRepository = shipmentRepository;
    }

    @Override
    public void loadShipment(long shipmentId) {
        // Requests a one-element id array and takes the first result; if the result list is empty,
        // get(0) throws. The item is then wrapped in a Shipment before it is shown.
        ShipmentItem shipmentItem = shipmentRepository.getShipments(new long[]{shipmentId}).get(0);
        getView().showShipment(new Shipment(shipmentItem));
    }

    /**
     * Expanded maps to collapseDetails, collapsed to expandDetails.
     */
    @Override
    public void onArrowToggled(boolean expanded) {
        if (expanded) {
            getView().collapseDetails();
        } else {
            getView().expandDetails();
        }
    }

    /**
     * Forwards the hotline click to the view's callHotline.
     */
    @Override
    public void onCallHotlineClicked() {
        getView().callHotline();
    }
}
