/*
 * Pairs the presenter and view roles of the date-picker search screen. The view forwards the
 * button click and the chosen date to the presenter. The presenter answers with a picker request,
 * loading state, shipment details, error dialogs or a tracking report.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract;

interface DatePickerContract {
    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View> {
        void initialize(String shipmentNumber, ShipmentSearchContract.SearchTrigger searchTrigger);

        void openDatePicker();

        /**
         * monthOfYear is zero-based, as DatePickerDialog delivers it.
         */
        void onDateChanged(int year, int monthOfYear, int dayOfMonth);
    }

    interface View extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void showDatePicker();

        void showErrorCode(long shipmentNumber);

        void showErrorType(RequestErrorHolder.RequestError requestError);

        void showSearchResult(boolean success, ShipmentType shipmentType, DeliveryStatus deliveryStatus, int trackingNumberLength, ShipmentSearchContract.SearchTrigger searchTrigger);

        void setLoading(boolean isLoading);
    }
}
