/*
 * Screen that asks for a date to finish a shipment search. It reads the shipment number and search
 * trigger from its launch intent and hands them to the injected presenter. When its button is
 * clicked, it shows a themed date picker dialog, and the chosen date goes back to the presenter.
 * The presenter later calls back into this view to open shipment details, show an error dialog or
 * report the search outcome to the tracker. Confirm and cancel taps on the picker are tracked
 * here, and the presenter is destroyed together with the activity.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.shipments.ComponentProvider;
import de.peldelia.postmobil.shipments.R;
import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class DatePickerActivity extends AbstractToolbarActivity implements DatePickerDialog.OnDateSetListener, DatePickerContract.View {

    @Inject
    DatePickerContract.Presenter presenter;

    @Inject
    ShipmentNavigator dialogs;

    /**
     * Builds the launch intent whose two extras onCreate reads, so the keys must stay the same on
     * both sides; onCreate calls getExtras() without a null check. FLAG_ACTIVITY_CLEAR_TOP clears
     * the activities above an existing instance of this screen in the task.
     */
    public static Intent createIntent(Context context, String shipmentNumber, ShipmentSearchContract.SearchTrigger searchType) {
        Intent intent = new Intent(context, DatePickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_SHIPMENT_NUMBER", shipmentNumber);
        intent.putExtra("EXTRA_SEARCH_TYPE", searchType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must implement ComponentProvider; injection fills presenter and
        // dialogs, so it has to run before either is used below.
        ComponentProvider provider = (ComponentProvider) getApplication();
        provider.getShipmentComponent().inject(this);

        setContentView(R.layout.activity_datepicker);

        String shipmentNumber = getIntent().getExtras().getString("KEY_SHIPMENT_NUMBER");
        setToolbarTitle(shipmentNumber);

        ShipmentSearchContract.SearchTrigger searchTrigger = (ShipmentSearchContract.SearchTrigger) getIntent().getExtras().getSerializable("EXTRA_SEARCH_TYPE");
        // Views are bound and the presenter attached before initialize hands over the shipment
        // number and trigger that the presenter's later callbacks rely on.
        ButterKnife.bind(this);
        presenter.attach(this);
        presenter.initialize(shipmentNumber, searchTrigger);

        tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();
    }

    @Override
    protected Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.SENDUNGEN;
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.se_datepicker_button)
    public void onDatePickerButtonClick() {
        presenter.openDatePicker();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // This activity is the dialog's listener, so confirming lands here; month is zero-based as
        // in Calendar and is passed on unchanged, and the presenter builds its Calendar from it.
        presenter.onDateChanged(year, month, dayOfMonth);
        tracker.trackSeDateQuery(TrackingEvents.ConfirmEvent.TAP_AUF_OK);
    }

    /**
     * Opens the date picker dialog, defaulting to today's date.
     */
    @Override
    public void showDatePicker() {
        //lets show a date picker, from today as default
        final Calendar c = new GregorianCalendar();
        // Calendar months are zero-based, the same convention DatePickerDialog expects, so these
        // values need no conversion.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The activity serves as both the dialog's context and its OnDateSetListener.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(DatePickerActivity.this,
                R.style.DatePicker,
                DatePickerActivity.this,
                mYear, mMonth, mDay);

        // Cancelling only records the cancel tap; the presenter is not told and no search starts.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                tracker.trackSeDateQuery(TrackingEvents.ConfirmEvent.TAP_AUF_ABBRECHEN);
            }
        });

        datePickerDialog.show();
    }

    /**
     * The presenter calls this when a search succeeds; it opens the detail screen for the numeric
     * shipment number the search produced.
     */
    @Override
    public void showErrorCode(long shipmentNumber) {
        dialogs.openShipmentDetails(this, shipmentNumber);
    }

    @Override
    public void showErrorType(RequestErrorHolder.RequestError requestError) {
        // NO_INTERNET and BAD_REQUEST get their own dialog texts; every other error shows the
        // no-answer message.
        switch (requestError) {
            case NO_INTERNET:
                dialogs.showMessage(this, R.string.se_noConnectionDialogTitle, R.string.se_noConnectionDialogTxt);
                break;
            case BAD_REQUEST:
                dialogs.showMessage(this, R.string.se_badRequestDialogTitle, R.string.se_badRequestDialogTxt);
                break;
            default:
                dialogs.showMessage(this, R.string.se_noAnswerDialogTitle, R.string.se_noAnswerDialogTxt);
                break;
        }
    }

    /**
     * Reports to the tracker only and changes nothing on screen. The enums are first turned into
     * localized strings, then the trigger picks one of three tracking calls; a trigger not listed
     * here records nothing. A null trigger would throw in the switch, and the presenter calls this
     * only after checking it is non-null.
     */
    @Override
    public void showSearchResult(boolean success, ShipmentType shipmentType, DeliveryStatus deliveryStatus, int trackingNumberLength, ShipmentSearchContract.SearchTrigger searchTrigger) {
        String shipmentStatus = getDeliveryStatusText(deliveryStatus);
        String shipmentTypeText = getShipmentTypeText(shipmentType);

        switch (searchTrigger) {
            case KEYBOARD_SEARCH_BUTTON: {
                tracker.trackShipmentSearchKeyboard(success, shipmentTypeText, shipmentStatus, trackingNumberLength);
                break;
            }
            case SEARCH_BUTTON: {
                tracker.trackShipmentSearchIcon(success, shipmentTypeText, shipmentStatus, trackingNumberLength);
                break;
            }
            case SUGGESTION: {
                tracker.trackShipmentSearchSuggestions(success, shipmentTypeText, shipmentStatus, trackingNumberLength);
                break;
            }
        }
    }

    private String getShipmentTypeText(ShipmentType shipmentType) {
        String shipmentTypeText;

        // Only BRIEF maps to the Brief text; PAKET and every other value, including the UNKNOWN
        // type sent after a failed search, report the Paket text.
        switch (shipmentType) {
            case PAKET:
                shipmentTypeText = getString(R.string.se_shipmentTypePaket);
                break;
            case BRIEF:
                shipmentTypeText = getString(R.string.se_shipmentTypeBrief);
                break;
            default:
                shipmentTypeText = getString(R.string.se_shipmentTypePaket);
        }

        return shipmentTypeText;
    }

    private String getDeliveryStatusText(DeliveryStatus deliveryStatus) {
        String text;
        // DELIVERED and DELIVERY_PENDING have their own texts; any other status, such as the
        // UNKNOWN used on failure, becomes the unknown text.
        switch (deliveryStatus) {
            case DELIVERED:
                text = getString(R.string.se_shipmentStatusDelivered);
                break;
            case DELIVERY_PENDING:
                text = getString(R.string.se_shipmentStatusDeliveryPending);
                break;
            default:
                text = getString(R.string.se_shipmentStatusUnknown);
        }

        return text;
    }
}
