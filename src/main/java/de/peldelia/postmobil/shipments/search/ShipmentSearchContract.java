package de.peldelia.postmobil.shipments.search;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.sharedui.presenter.View2;
import de.peldelia.postmobil.sharedui.presenter.Presenter;
import de.peldelia.postmobil.shipments.model.Shipment;

import java.util.List;

/**
 * Ties the search screen and its presenter together; the presenter drives the view only through
 * these calls.
 */
public interface ShipmentSearchContract {

    interface ShipmentSearchPresenter extends Presenter<ShipmentSearchView> {
        void onShipmentIdSelected(long shipmentId);

        void onQueryChanged(String query);

        void onSuggestionSelected(Shipment shipment);

        void onClearClicked();

        void hideSuggestions();

        /**
         * The trigger is passed back in showShipmentDetails, so callers should give the real
         * source of the search.
         */
        void searchShipment(String number, SearchTrigger searchTrigger);

        void onScanClicked();

        /**
         * Shows the suggestions in the GUI.
         */
        void showSuggestions();

        /**
         * Validates given shipment number and performs search if valid.
         *
         * @param shipmentNumber the shipment number to search for
         */
        void submitSearch(String shipmentNumber);
    }

    interface ShipmentSearchView extends View2 {
        void showSuggestionList(List<Shipment> shipments);

        void showShipmentId(long id);

        /**
         * success false comes with unknown type and status; inputLength and searchTrigger come
         * from the search that produced the result.
         */
        void showShipmentDetails(boolean success, ShipmentType shipmentType,
                                 DeliveryStatus deliveryStatus, int inputLength, SearchTrigger searchTrigger);

        /**
         * Shows the list of shipment suggestions.
         *
         * @param visible true to show, false to hide
         */
        void setSuggestionsVisible(boolean visible);

        void setLoading(boolean isLoading);

        /**
         * @return true if a search is currently running, false otherwise.
         */
        boolean isBusy();

        /**
         * Shows the error of a failed shipment search.
         *
         * @param error a type of error
         */
        void showError(RequestErrorHolder.RequestError error);

        void showUnknownDateDialog(String shipmentNumber, ShipmentSearchContract.SearchTrigger mSearchTrigger);

        /**
         * Shows message about invalid shipment number format.
         */
        void showInvalidNumberError();

        void openScanner();

        void clearSearchInput();

        void showNumberTooShortError();

        /**
         * Shows the user that the search is started.
         */
        void showSearchStarted();
    }

    /**
     * Source of a search, passed back with the result; suggestion picks always use SUGGESTION.
     */
    enum SearchTrigger {
        SEARCH_BUTTON, KEYBOARD_SEARCH_BUTTON, SUGGESTION
    }
}
