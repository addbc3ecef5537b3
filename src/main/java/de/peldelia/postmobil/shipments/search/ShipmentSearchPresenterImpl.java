/*
 * Drives the shipment search screen. It checks and normalizes typed or scanned numbers, filters a
 * cached list of known shipments for suggestions, and tells the attached view what to show. A
 * search records its trigger and input length in shared fields. The outcome arrives later as a
 * sticky EventBus event: a LongHolder id, a RequestErrorHolder or a StringHolder number. The
 * matching handler reports the details and then clears those fields. The view must be attached
 * first, since attaching registers the subscriber and fills the suggestion cache.
 */
package de.peldelia.postmobil.shipments.search;

import android.text.TextUtils;

import de.peldelia.postmobil.repository.status.ShipmentService;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.LongHolder;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.repository.util.model.StringHolder;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.shipments.model.Shipment;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipmentSearchPresenterImpl extends BasePresenter<ShipmentSearchContract.ShipmentSearchView>
        implements ShipmentSearchContract.ShipmentSearchPresenter {

    private final ShipmentService shipmentRepository;
    private final EventBus eventBus;

    /**
     * Indicates which trigger started the search.
     * If null, there is no search waiting for success/error.
     */
    private ShipmentSearchContract.SearchTrigger searchTrigger = null;

    /**
     * Length of the entered input, passed on with the shipment details.
     */
    private int inputLength = 0;

    /**
     * Cache for the list of shipments, used for creating the suggestions list.
     */
    private List<Shipment> shipmentItems;

    /**
     * Implementation of the Presenter for the shipment search activity
     *
     * @param shipmentRepository - repository providing data for shipments
     * @param eventBus - the {@link EventBus} delivering the search results.
     */
    @Inject
    ShipmentSearchPresenterImpl(ShipmentService shipmentRepository, EventBus eventBus) {
        this.shipmentRepository = shipmentRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(ShipmentSearchContract.ShipmentSearchView view) {
        // Registering lets the bus deliver any sticky result that is still posted. That happens
        // when a handler ran without a view, because it then left its event in place.
        eventBus.register(this);
        loadShipments();
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void searchShipment(String number, ShipmentSearchContract.SearchTrigger searchTrigger) {
        performSearch(number, searchTrigger);
    }

    @Override
    public void submitSearch(String shipmentNumber) {
        // Only spaces are removed here, so "12345 67890" becomes "1234567890" and passes. Other
        // separators, such as dashes, make the check fail.
        shipmentNumber = shipmentNumber.replaceAll(" ", "");

        if (isValidShipmentNumber(shipmentNumber)) {
            // A null trigger means a later success shows only the shipment id and not the details,
            // because the handlers check searchTrigger.
            performSearch(shipmentNumber, null);
        } else {
            getView().showInvalidNumberError();
        }
    }

    /**
     * Validates given shipment number: 10 to 39 alphanumeric characters, no datamatrix code, no DEA markers.
     *
     * @param shipmentNumber - number to validate
     * @return valid or not
     */
    private boolean isValidShipmentNumber(String shipmentNumber) {
        // Reject datamatrix codes and inputs containing "DEA" or "0x444541"
        if (shipmentNumber.equals("datamatrix") || shipmentNumber.contains("DEA") || shipmentNumber.contains("0x444541")) {
            return false;
        }
        return shipmentNumber.matches("^[a-zA-Z0-9]{10,39}$");
    }

    private void loadShipments() {
        // Replaces the suggestion cache with a fresh conversion of what the repository returns.
        // onQueryChanged reads this list, so it is null until the first call.
        shipmentItems = toListItems(shipmentRepository.getShipments());
    }

    private List<Shipment> toListItems(List<ShipmentItem> shipmentItems) {
        final List<Shipment> result = new ArrayList<>(shipmentItems.size());

        for (final ShipmentItem shipmentItem : shipmentItems) {
            final Shipment shipment = new Shipment(shipmentItem);
            result.add(shipment);
        }

        return result;
    }

    private void performSearch(String number, ShipmentSearchContract.SearchTrigger trigger) {
        // While a search is running, the request is dropped silently, and no second search or
        // error message appears.
        if (getView().isBusy()) {
            return;
        }

        // Strips every non-alphanumeric character and uppercases the rest. For example, "ab-123
        // 456 78" becomes "AB12345678", which has length 10 and passes the check below.
        final String normalizedNumber = normalizeNumber(number);

        if (normalizedNumber.length() < 10) {
            getView().showNumberTooShortError();
        } else {
            getView().showSearchStarted();
            getView().setLoading(true);

            final ShipmentItem item = shipmentRepository.getShipment(normalizedNumber, null);

            // A pending letter without a shipment date gets the unknown-date dialog at once, and
            // loading is turned off. The trigger and length are still stored below.
            if (item != null && item.getType() == ShipmentType.BRIEF
                && item.getShipmentDate() == null && item.getStatus() == DeliveryStatus.STATUS_PENDING) {
                getView().setLoading(false);
                getView().showUnknownDateDialog(normalizeNumber(number), trigger);
            }

            searchTrigger = trigger;

            if (number != null) {
                // The raw input length is kept, not the normalized one. "AB 1234-5678" records 12,
                // although the searched number has 10 characters.
                inputLength = number.length();
            }
        }
    }

    @Override
    public void showSuggestions() {
        getView().setSuggestionsVisible(true);
    }

    @Override
    public void onScanClicked() {
        getView().openScanner();
    }

    @Override
    public void onClearClicked() {
        getView().clearSearchInput();
    }

    @Override
    public void onShipmentIdSelected(long shipmentId) {
        selectShipment(shipmentId);
    }

    @Override
    public void onQueryChanged(String query) {
        if (TextUtils.isEmpty(query)) { // If empty query, then just return all existing items
            getView().showSuggestionList(shipmentItems);
        } else { // Otherwise, apply filter on startsWith
            final List<Shipment> items = new ArrayList<>();

            for (final Shipment shipmentItem : shipmentItems) {
                final String shipmentId = shipmentItem.getShipmentId();

                // Only the query is uppercased, so "ab1" matches an id starting with "AB1". Ids
                // are compared as they are stored.
                if (shipmentId.startsWith(query.toUpperCase())) {
                    items.add(shipmentItem);
                }
            }

            getView().showSuggestionList(items);
        }
    }

    @Override
    public void onSuggestionSelected(Shipment shipment) {
        selectShipment(shipment.getId());
    }

    @Override
    public void hideSuggestions() {
        getView().setSuggestionsVisible(false);
    }

    private void selectShipment(long id) {
        if (getView().isBusy()) {
            return;
        }

        getView().setLoading(true);

        searchTrigger = ShipmentSearchContract.SearchTrigger.SUGGESTION;
        // The recorded length is the digit count of the numeric id; for example, 4711 gives 4.
        inputLength = String.valueOf(id).length();

        final List<ShipmentItem> shipments = shipmentRepository.getShipments(id);

        if (shipments.size() > 0) {
            final ShipmentItem item = shipments.get(0);

            // Shipments that are still pending are left with loading on and the trigger set, so a
            // later success or error event reports them.
            if (item.getStatus() != DeliveryStatus.STATUS_PENDING) {
                getView().setLoading(false);
                getView().showShipmentId(item.getId());
                getView().showShipmentDetails(true, item.getType(), item.getStatus(), inputLength, searchTrigger);

                resetPendingSearch();
            }

            loadShipments();
        } else {
            // An id the repository does not know only ends the loading state, and the trigger and
            // length stay set.
            getView().setLoading(false);
        }
    }

    String normalizeNumber(String shipmentNo) {
        // Null becomes "", which fails the 10-character check in performSearch.
        return shipmentNo == null ? "" : shipmentNo.replaceAll("[^A-Za-z0-9]", "")
                .toUpperCase();
    }

    /**
     * A sticky main-thread subscription: a result posted before registration is delivered when the
     * presenter registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShipmentSearchSuccess(LongHolder id) {
        Logger.debug("onShipmentSearchSuccess %s", id);
        // The cache is refreshed even without a view, so later suggestions reflect the repository
        // at the time of the result.
        loadShipments();

        if (hasView()) {
            eventBus.removeStickyEvent(LongHolder.class);

            getView().setLoading(false);
            getView().showShipmentId(id.getValue());

            if (searchTrigger != null) {
                final ShipmentItem item = shipmentRepository.getShipments(id.getValue())
                        .get(0);
                getView().showShipmentDetails(true, item.getType(), item.getStatus(), inputLength, searchTrigger);
                resetPendingSearch();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShipmentSearchError(RequestErrorHolder error) {
        Logger.debug("onShipmentSearchError %s", error);

        if (hasView()) {
            eventBus.removeStickyEvent(RequestErrorHolder.class);

            getView().setLoading(false);
            getView().showError(error.getError());

            loadShipments();

            // With a pending trigger, a failure is reported as unsuccessful details with unknown
            // type and status.
            if (searchTrigger != null) {
                getView().showShipmentDetails(false, ShipmentType.UNKNOWN, DeliveryStatus.UNKNOWN, inputLength,
                        searchTrigger);
                resetPendingSearch();
            }
        }
    }

    private void resetPendingSearch() {
        // Clearing the trigger marks that no search is waiting, so later events show the id or
        // error without details.
        searchTrigger = null;
        inputLength = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShipmentUnknownDateRequired(StringHolder shipmentNo) {
        Logger.debug("onShipmentUnknownDateRequired %s", shipmentNo);

        if (hasView()) {
            eventBus.removeStickyEvent(StringHolder.class);

            getView().setLoading(false);
            // The number from the event is normalized like typed input. The current trigger is
            // passed on and is null after a submitSearch, and the pending fields are not reset
            // here.
            getView().showUnknownDateDialog(normalizeNumber(shipmentNo.getValue()), searchTrigger);

        }
    }

}
