/*
 * Runs the shipment search screen: a number input with search, clear, close and scan buttons above
 * a list of previously searched shipments. It forwards user actions and text changes to the
 * injected presenter. It also implements the view interface the presenter calls back for
 * suggestion visibility, loading, errors, navigation to details and tracking of found shipments.
 * Entering search mode animates the input to the top, crossfades the background and reveals the
 * history list; leaving it reverses this, hides the keyboard and empties the input. The presenter
 * is attached in onCreate and onRestart, detached in onStop and destroyed in onDestroy.
 */
package de.peldelia.postmobil.shipments.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.util.model.RequestErrorHolder;
import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.shipments.ComponentProvider;
import de.peldelia.postmobil.shipments.ShipmentResources;
import de.peldelia.postmobil.shipments.model.Shipment;
import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;
import de.peldelia.postmobil.shipments.history.HistoryRecyclerAdapter;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract.SearchTrigger;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract.ShipmentSearchPresenter;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract.ShipmentSearchView;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.List;

import javax.inject.Inject;

/**
 * Searches for shipments and lists the search history.
 */
public class ShipmentSearchActivity extends AbstractToolbarActivity implements HistoryRecyclerAdapter.ShipmentClickListener, ShipmentSearchView {

    @Inject
    ShipmentSearchPresenter presenter;

    @Inject
    HistoryRecyclerAdapter historyAdapter;

    @Inject
    ShipmentNavigator navigator;

    @BindView(ShipmentResources.Id.se_search_input_container)
    LinearLayout mInputContainer;

    @BindView(ShipmentResources.Id.se_search_close_button)
    View mSearchCloseButton;

    @BindView(ShipmentResources.Id.se_search_clear_button)
    View mSearchClearButton;

    @BindView(ShipmentResources.Id.se_search_scan_button)
    View mSearchScanButton;

    @BindView(ShipmentResources.Id.se_search_button)
    View mSearchButton;

    @BindView(ShipmentResources.Id.se_search_shipment_nr)
    EditText mShipmentNr;

    @BindView(ShipmentResources.Id.se_search_shipment_error_tv)
    View mErrorMessageTv;

    @BindView(ShipmentResources.Id.se_search_progressbar)
    View mSearchProgressBar;

    @BindView(ShipmentResources.Id.se_history_recycler_view)
    RecyclerView mHistoryRecyclerView;

    @BindView(ShipmentResources.Id.se_background)
    ImageView mBackground;

    /**
     * True while the suggestions are shown. It is set only in setSuggestionsVisible and read by
     * back handling and by search-click tracking.
     */
    private boolean searchMode = false;

    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    /**
     * Creates an intent that starts this activity.
     * @param context The context to start the intent from
     * @param shipmentId Id of the shipment to select, or null
     * @return The intent
     */
    public static Intent createIntent(Context context, Long shipmentId) {
        Intent intent = new Intent(context, ShipmentSearchActivity.class);
        // Clears any activities above an existing instance of this screen in the task, rather than
        // stacking a second search screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (shipmentId != null) {
            // Stored as a primitive long; handleIntent reads it back with -1 as the default.
            intent.putExtra("EXTRA_SHIPMENT_ITEM", shipmentId.longValue());
        }

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ComponentProvider) getApplication()).getShipmentComponent().inject(this);

        setContentView(ShipmentResources.Layout.activity_search);
        setToolbarTitleRes(ShipmentResources.String.se_shipments_title);
        tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();

        // Binding comes before setupViews, which uses the bound fields, and before the presenter
        // is attached and can call back into them.
        ButterKnife.bind(this);

        presenter.attach(this);
        setupViews();
        handleIntent();

        final View contentView = findViewById(android.R.id.content);
        // Waits for the first layout in which the input container has a real height, then removes
        // itself so that the padding and height are set only once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Example: a 200 px input container with a 40 px error text gives the list a top
                // padding of 160 px, so its first row starts under the input minus the error
                // text's height.
                if (mInputContainer.getHeight() > 0) {
                    // Before API 16 only removeGlobalOnLayoutListener is available; later levels
                    // use the newer name.
                    if (Build.VERSION.SDK_INT < 16) {
                        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // top padding: input container height - error text
                    mHistoryRecyclerView.setPadding(mHistoryRecyclerView.getPaddingLeft(),
                            (mInputContainer.getHeight() - mErrorMessageTv.getHeight()),
                            mHistoryRecyclerView.getPaddingRight(),
                            mHistoryRecyclerView.getPaddingBottom());

                    // set full height
                    ViewGroup.LayoutParams params = mHistoryRecyclerView.getLayoutParams();
                    // The list takes the full height of the content view, whatever height its
                    // layout first gave it.
                    params.height = contentView.getHeight();
                    mHistoryRecyclerView.setLayoutParams(params);
                }
            }
        });

        // With nested scrolling off, the list scrolls by itself and does not hand scroll events to
        // a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mHistoryRecyclerView, false);
    }

    @Override
    public void onBackPressed() {
        // In search mode, back leaves search mode through the presenter instead of closing the
        // screen.
        if (searchMode) {
            presenter.hideSuggestions();
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Results that arrived while another screen was in front are delivered now (sticky).
        presenter.attach(this);
    }

    @Override
    protected void onStop() {
        // A covered screen leaves the results to the screen in front, e.g. the date picker.
        presenter.detach(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the current input text on every resume, including the first one after onCreate.
        presenter.onQueryChanged(mShipmentNr.getText().toString());
    }

    @Override
    protected Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.SENDUNGEN;
    }

    private void setupViews() {
        mShipmentNr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // not used
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reaches the presenter, including programmatic setText calls such as
                // those in clearSearchInput and animateSearchMode.
                presenter.onQueryChanged(mShipmentNr.getText().toString());
            }
        });

        mHistoryRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mHistoryRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        historyAdapter = new HistoryRecyclerAdapter();
        mHistoryRecyclerView.setAdapter(historyAdapter);
        // The activity receives row taps and passes each one to the presenter as a selected
        // suggestion.
        historyAdapter.setClickListener(this);
    }

    private void handleIntent() {

        if (getIntent().hasExtra("EXTRA_SHIPMENT_ITEM")) {
            long itemId = getIntent().getLongExtra("EXTRA_SHIPMENT_ITEM", -1);
            // Together with the -1 default, this check drops negative ids, so only ids of zero or
            // more reach the presenter.
            if (itemId > -1) {
                presenter.onShipmentIdSelected(itemId);
            }
        }
    }

    @OnClick(ShipmentResources.Id.se_search_button)
    void onSearchClick() {
        presenter.searchShipment(mShipmentNr.getText().toString(), SearchTrigger.SEARCH_BUTTON);

        // The start event is tracked only when the search button is tapped outside search mode.
        if (!searchMode) {
            tracker.trackSeStart(TrackingEvents.SearchFieldEvent.TAP_AUF_SUCH_ICON);
        }
    }

    @OnEditorAction(ShipmentResources.Id.se_search_shipment_nr)
    boolean onSearchClick(int keyboardAction) {

        if (keyboardAction == EditorInfo.IME_ACTION_SEARCH) {
            presenter.searchShipment(mShipmentNr.getText().toString(), SearchTrigger.KEYBOARD_SEARCH_BUTTON);
            return true;
        }

        return false;
    }

    /**
     * Gaining focus opens the suggestions and tracks a tap into the field; losing focus does
     * nothing here.
     */
    @OnFocusChange(ShipmentResources.Id.se_search_shipment_nr)
    void onSearchFieldClick(boolean hasFocus) {

        if (hasFocus) {
            presenter.showSuggestions();
            tracker.trackSeStart(TrackingEvents.SearchFieldEvent.TAP_IN_SUCHFELD);
        }
    }

    @OnClick(ShipmentResources.Id.se_search_clear_button)
    void onClearButtonClick() {
        presenter.onClearClicked();
        tracker.trackSeSearch(TrackingEvents.SearchIconEvent.TAP_AUF_SUCHBOX_LEEREN);
    }

    @Override
    public void clearSearchInput() {
        mShipmentNr.setText("");
        showSearchStarted();
    }

    @OnClick(ShipmentResources.Id.se_search_close_button)
    void onCloseButtonClick() {
        presenter.hideSuggestions();
    }

    @Override
    public void showShipmentId(long shipmentId) {
        navigator.openShipmentDetails(this, shipmentId);
    }

    @Override
    public void setSuggestionsVisible(boolean visible) {

        // Despite its name, this value drives both the clear and the close button, while the scan
        // button always takes the opposite visibility.
        int closeButtonVisibility = visible ? View.VISIBLE : View.GONE;
        int scanButtonVisibility = visible ? View.GONE : View.VISIBLE;

        mSearchClearButton.setVisibility(closeButtonVisibility);
        mSearchCloseButton.setVisibility(closeButtonVisibility);
        mSearchScanButton.setVisibility(scanButtonVisibility);

        animateSearchMode(visible);
        searchMode = visible;

        // When suggestions appear, the current text is re-sent so the list matches it. When they
        // are hidden, animateSearchMode empties the input, and the text watcher reports that
        // instead.
        if (visible) {
            presenter.onQueryChanged(mShipmentNr.getText().toString());
        }
    }

    @OnClick(ShipmentResources.Id.se_search_scan_button)
    void onScanButtonClick() {
        presenter.onScanClicked();
        tracker.trackSeStart(TrackingEvents.SearchFieldEvent.TAP_AUF_BARCODE_ICON);
    }

    @Override
    public void openScanner() {
        getNavigator().openScanner(this);
    }

    private void animateSearchMode(boolean searchMode) {
        // The background must be a TransitionDrawable; otherwise this cast throws.
        TransitionDrawable drawable = (TransitionDrawable) mBackground.getDrawable();

        AutoTransition transition = new AutoTransition();
        transition.setDuration(300);
        // Layout changes made below inside the input container's parent are animated over 300 ms,
        // the same duration as the background crossfade.
        TransitionManager.beginDelayedTransition((ViewGroup) mInputContainer.getParent(), transition);

        if (searchMode) {
            mHistoryRecyclerView.setVisibility(View.VISIBLE);

            drawable.startTransition(300);
            mShipmentNr.setHint("");
            // Moves the input up by its own y offset, so its top reaches the top of its parent.
            mInputContainer.animate().translationY(-mInputContainer.getY()).start();
        } else {
            drawable.reverseTransition(300);

            // INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden.
            mHistoryRecyclerView.setVisibility(View.INVISIBLE);

            mInputContainer.animate().translationY(0).start();
            mHistoryRecyclerView.animate().translationY(0).start();

            // Hide soft-keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the input field's window token to close the keyboard that was opened for it.
            imm.hideSoftInputFromWindow(mShipmentNr.getWindowToken(), 0);

            mShipmentNr.clearFocus();
            // Emptying the input fires the text watcher, so the presenter sees an empty query.
            mShipmentNr.setText("");

            mShipmentNr.setHint(ShipmentResources.String.se_shipments_searchHint);
            showSearchStarted();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the search button is disabled; isBusy reads the same progress bar
        // visibility.
        int visibility = loading ? View.VISIBLE : View.GONE;
        mSearchProgressBar.setVisibility(visibility);
        mSearchButton.setEnabled(!loading);
    }

    @Override
    public void showNumberTooShortError() {
        mErrorMessageTv.setVisibility(View.VISIBLE);
        mShipmentNr.setTextColor(ContextCompat.getColor(this, ShipmentResources.Color.se_error));
    }

    @Override
    public void showSearchStarted() {
        // INVISIBLE keeps the error text's space in the layout, so the input container's height
        // stays the same when the error comes and goes.
        mErrorMessageTv.setVisibility(View.INVISIBLE);
        mShipmentNr.setTextColor(ContextCompat.getColor(this, ShipmentResources.Color.black));
    }

    @Override
    public void showUnknownDateDialog(String shipmentId, SearchTrigger searchTrigger) {
        navigator.openDatePicker(this, shipmentId, searchTrigger);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1001 is handled; its decoded string, when non-empty,
        // is searched and shown in the input.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String decoded = data.getStringExtra("decoded");
            if (!TextUtils.isEmpty(decoded)) {
                // submitSearch runs before setText, so the text watcher's query change arrives
                // after the search has been submitted.
                presenter.submitSearch(decoded);
                mShipmentNr.setText(decoded);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * BAD_REQUEST and NO_INTERNET each get their own dialog; every other error shows the no-answer
     * dialog.
     */
    @Override
    public void showError(RequestErrorHolder.RequestError error) {
        // Show error message
        switch (error) {
            case BAD_REQUEST:
                navigator.showMessage(this,
                        ShipmentResources.String.se_badRequestDialogTitle,
                        ShipmentResources.String.se_badRequestDialogTxt);
                break;
            case NO_INTERNET:
                navigator.showMessage(this,
                        ShipmentResources.String.se_noConnectionDialogTitle,
                        ShipmentResources.String.se_noConnectionDialogTxt);
                break;
            default:
                navigator.showMessage(this,
                        ShipmentResources.String.se_noAnswerDialogTitle,
                        ShipmentResources.String.se_noAnswerDialogTxt);
        }
    }

    @Override
    public void showSuggestionList(List<Shipment> history) {
        historyAdapter.setShipments(history);
    }

    @Override
    public boolean isBusy() {
        // Busy means the progress bar is visible, which only setLoading changes in this class.
        return mSearchProgressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onShipmentClick(Shipment shipment) {
        presenter.onSuggestionSelected(shipment);
    }

    @Override
    public void showShipmentDetails(boolean isFavorite, ShipmentType type, DeliveryStatus status, int retentionDays, SearchTrigger searchTrigger) {

        String statusLabeld = deliveryStatusLabel(status);
        String typeLabeld = shipmentTypeLabel(type);

        // Only tracks the found shipment, choosing the event by how the search was started; any
        // trigger without a case here tracks nothing.
        switch (searchTrigger) {
            case SEARCH_BUTTON:
                // Log search event
                tracker.trackShipmentSearchIcon(isFavorite, typeLabeld, statusLabeld, retentionDays);
                break;
            case KEYBOARD_SEARCH_BUTTON:
                // Log search event
                tracker.trackShipmentSearchKeyboard(isFavorite, typeLabeld, statusLabeld, retentionDays);
                break;
            case SUGGESTION:
                // Log suggestion event
                tracker.trackShipmentSearchSuggestions(isFavorite, typeLabeld, statusLabeld, retentionDays);
                break;
        }
    }

    @Override
    public void showInvalidNumberError() {
        tracker.trackInvalidCodeScanned();
        // The dialog opens 250 ms after tracking, posted through a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigator.showShipmentCodeNotSupported((FragmentActivity) ShipmentSearchActivity.this);
            }
        }, 250L);
    }

    private String shipmentTypeLabel(ShipmentType shipmentType) {
        String typeLabeld;
        // Any type other than BRIEF, including unknown ones, is labelled as a parcel.
        switch (shipmentType) {
            case BRIEF:
                typeLabeld = getString(ShipmentResources.String.se_shipmentTypeBrief);
                break;
            case PAKET:
                typeLabeld = getString(ShipmentResources.String.se_shipmentTypePaket);
                break;
            default:
                typeLabeld = getString(ShipmentResources.String.se_shipmentTypePaket);
        }

        return typeLabeld;
    }

    private String deliveryStatusLabel(DeliveryStatus status) {
        String statusLabeld;
        // Any status other than delivered or pending gets the unknown label.
        switch (status) {
            case DELIVERED:
                statusLabeld = getString(ShipmentResources.String.se_shipmentStatusDelivered);
                break;
            case DELIVERY_PENDING:
                statusLabeld = getString(ShipmentResources.String.se_shipmentStatusDeliveryPending);
                break;
            default:
                statusLabeld = getString(ShipmentResources.String.se_shipmentStatusUnknown);
                break;
        }

        return statusLabeld;
    }
}
