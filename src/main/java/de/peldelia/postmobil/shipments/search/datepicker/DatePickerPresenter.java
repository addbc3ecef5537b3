/*
 * Turns a picked date into a shipment lookup and relays the result to the view. initialize stores
 * the shipment number and trigger, and onDateChanged starts the lookup at local midnight. The
 * outcome returns as sticky EventBus events, received only while a view is attached. Success opens
 * details, failure shows an error dialog, and both report to the tracker if a trigger is known.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import de.peldelia.postmobil.repository.status.ShipmentService;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.LongHolder;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatePickerPresenter extends BasePresenter<DatePickerContract.View> implements DatePickerContract.Presenter {

    private final ShipmentService shipmentRepository;
    private final EventBus eventBus;

    private String shipmentNumber;
    /**
     * Stays null until initialize; while null, both event handlers skip the tracking report.
     */
    private ShipmentSearchContract.SearchTrigger searchType = null;

    @Inject
    DatePickerPresenter(ShipmentService shipmentRepository, EventBus eventBus) {
        this.shipmentRepository = shipmentRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(DatePickerContract.View view) {
        // Because the subscribers are sticky, a result posted while no view was attached is
        // delivered as soon as one attaches.
        eventBus.register(this);
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void initialize(String shipmentNumber, ShipmentSearchContract.SearchTrigger searchTrigger) {
        this.shipmentNumber = shipmentNumber;

        //which search method triggered the date picker view?
        this.searchType = searchTrigger;
    }

    @Override
    public void openDatePicker() {
        getView().showDatePicker();
    }

    @Override
    public void onDateChanged(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = new GregorianCalendar();
        // Starting from the epoch clears the millisecond field, which set() leaves alone, so the
        // picked day becomes local midnight with zero milliseconds rather than keeping the current
        // milliseconds.
        calendar.setTime(new Date(0));
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

        getView().setLoading(true);

        // Nothing is returned; this presenter learns the outcome only through the LongHolder and
        // RequestErrorHolder events below.
        shipmentRepository.getShipment(shipmentNumber, calendar.getTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShipmentSearchSuccess(LongHolder shipmentNumber) {
        timber.log.Timber.d("onShipmentSearchSuccess %s", shipmentNumber);
        // Without a view the sticky event stays in place and is handled on the next attach;
        // removing it first keeps it from being replayed.
        if (hasView()) {
            eventBus.removeStickyEvent(LongHolder.class);
            getView().setLoading(false);
            getView().showErrorCode(shipmentNumber.getValue());

            if (searchType != null) {
                // The returned number is looked up again to read its type and status, using only
                // the first list element; the reported length is that of the typed number string.
                ShipmentItem item = shipmentRepository.getShipments(new long[]{shipmentNumber.getValue()}).get(0);
                getView().showSearchResult(true, item.getType(), item.getStatus(), this.shipmentNumber.length(), searchType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShipmentSearchError(RequestErrorHolder errorHolder) {
        timber.log.Timber.d("onShipmentSearchError %s", errorHolder);
        if (hasView()) {
            eventBus.removeStickyEvent(RequestErrorHolder.class);
            getView().setLoading(false);
            getView().showErrorType(errorHolder.getError());

            if (searchType != null) {
                getView().showSearchResult(false, ShipmentType.UNKNOWN, DeliveryStatus.UNKNOWN, this.shipmentNumber.length(), searchType);
            }
        }
    }
}
