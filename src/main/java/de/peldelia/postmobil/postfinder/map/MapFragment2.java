/*
 * Runs the post-finder map screen: it ties a Google Maps view, a search field, filter chips with a
 * drop-down filter list, an ambiguous-address list and a bottom sheet taken from the hosting
 * activity to a presenter that runs searches and calls back into this view. User input is turned
 * into presenter calls: typing, the search button, the camera settling after a move, marker taps
 * and chip taps. Results come back through showResults, selectMarker, showDetails and the error
 * methods, which redraw markers through the map wrapper and switch the sheet between hidden, list,
 * loading and details. The map wrapper exists only after onMapReady, and the presenter must be set
 * through onResult before onCreateView, because the setup steps read filters from it. A static
 * main-thread handler carries delayed saveItem calls and padding updates and is emptied in onStop.
 */
package de.peldelia.postmobil.postfinder.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.animation.FilterActionPresenter;
import de.peldelia.postmobil.postfinder.animation.FilterAdapter;
import de.peldelia.postmobil.postfinder.animation.FilterChipView;
import de.peldelia.postmobil.postfinder.di.ComponentSource;
import de.peldelia.postmobil.postfinder.list.AmbiguousAddressList;
import de.peldelia.postmobil.postfinder.list.BottomSheet;
import de.peldelia.postmobil.postfinder.location.LocationNavigator;
import de.peldelia.postmobil.postfinder.location.MapErrorDialogFragment;
import de.peldelia.postmobil.postfinder.viewmodel.MapItem;
import de.peldelia.postmobil.postfinder.viewmodel.PostFinderDetailsModel;
import de.peldelia.postmobil.postfinder.viewmodel.StationTypeKey;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.util.model.ConnectionErrorHolder;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragment;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.sharedui.permission.PermissionRequester;
import de.peldelia.postmobil.sharedui.settings.FeatureToggle;
import de.peldelia.postmobil.sharedui.settings.Preconditions;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import javax.inject.Inject;

/**
 * Fragment showing the map together with the search bar, the filters and the bottom-sheet.
 *
 * <li> The map itself is controlled by {@link MapWrapper}.</li>
 * <li> The results-list, detail-view and related controls are managed by {@link BottomSheet}.</li>
 */
public class MapFragment2 extends Fragment implements OnMapReadyCallback, BottomSheet.BottomSheetListener,
    PostFinderMapContract.PostFinderMapView, DialogClickHandler, FeatureToggle {
    // The bounds of Germany
    private static final LatLngBounds GERMANY_BOUNDS = new LatLngBounds(new LatLng(47.282971, 5.272669), new LatLng(56.624919, 15.657113));

    /**
     * Both location permissions, passed together to ensurePermissions in showPermissionHint before
     * locating starts.
     */
    private static final String[] LOCATION_PERMISSIONS = { Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION };
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that loads the
     * class. Being static, it is shared by every instance of this fragment, so
     * removeCallbacksAndMessages(null) in onStop drops tasks posted by any of them.
     */
    private static final Handler mainHandler = new Handler();

    /**
     * Opens location settings, external navigation and the location-services check. Final, so it
     * must be set in the constructor.
     */
    private final LocationNavigator navigator;
    private final Tracker tracker;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so every
     * dependency is pulled from component sources here rather than passed in.
     */
    public MapFragment2() {
        ComponentSource component = new ComponentSource();
        // Fills the @Inject field permissionHelper; it must run before showPermissionHint is first
        // used.
        component.createViewComponent(this).inject(this);

        navigator = component.createSearchComponent().navigator();

        tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();
    }

    public static MapFragment2 create() {
        return new MapFragment2();
    }

    /**
     * Stores the item under the keys "id" and "type". onMapReady treats the presence of both keys
     * as a preselected item: it stops the location tracker from centring the map and asks the
     * presenter to select the item one second later.
     */
    public static MapFragment2 createForStandort(long id, StandortType type) {
        MapFragment2 f = new MapFragment2();

        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putSerializable("type", type);
        f.setArguments(args);

        return f;
    }

    /**
     * Set only through onResult and then used without null checks, so every callback depends on
     * onResult having run.
     */
    private PostFinderMapContract.PostFinderPresenter presenter;
    /**
     * Null until onMapReady creates the wrapper; showResults and selectMarker skip their work
     * while it is null.
     */
    private MapWrapper googleMap = null;
    private MapViewController mapController;
    private LastLocationTracker locationRequester;
    /**
     * Null at first, then set by a drag gesture, a move to the user's location or a move to a
     * text-search result. Nothing resets it, so it keeps its last value until another move sets
     * it. The camera-idle listener and cameraIdleRunnable both read it.
     */
    private CameraMoveReason cameraMoveReason;

    private BottomSheet bottomSheet;
    private SearchEditText searchEditText;
    private ProgressBar searchProgress;
    private View searchButton;
    private View searchClearButton;
    private ViewGroup filterChipContainer;
    private TextView filterLabel;
    private HorizontalScrollView filterScrollView;
    private View locationButton;
    private RecyclerView filterList;
    private FilterAdapter filterAdapter;
    private AmbiguousAddressList ambiguousAddressList;

    @Inject
    PermissionRequester permissionHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout listener is attached before the setup calls so it sees the first layout pass
        // of this view.
        final View view = inflater.inflate(R.layout.fragment_postfinder, container, false);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(getActivity(), view));

        // setupLocationButton and setupBottomSheet cast the activity to PostFinderLayoutHolder, so
        // any host activity must implement it or a ClassCastException follows.
        setupLocationButton();
        // Reads the presenter's filter lists to build the adapter and the chips, so the presenter
        // must already be set.
        setupFilterChips(view);
        setupMap(view, savedInstanceState);
        setupSearchBar(view);
        // Must run before setupSearchField, which hands searchClearButton to the
        // SearchTextWatcher; in the other order the watcher would receive null.
        setupClearButton(view);
        setupSearchField(view);
        setupSearchButton(view);
        setupBottomSheet();
        setupAmbiguousAddressList(view);

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        View contentView = getView();
        if (contentView != null) {
            // A new layout listener is registered because the configuration change triggers a
            // fresh layout that it must observe.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(getActivity(), contentView));
        }
        // Any expanded sheet is collapsed, so it is not left at a height set for the old
        // configuration.
        bottomSheet.collapse();
    }

    private void setupAmbiguousAddressList(View view) {
        ambiguousAddressList = (AmbiguousAddressList) view.findViewById(R.id.st_ambiguous_addresses);
        // A chosen suggestion becomes the search text and is searched at once. The list is hidden
        // before the search starts, so it does not stay over the new results.
        ambiguousAddressList.setListener(new AmbiguousAddressList.AddressSelectionListener() {
            @Override
            public void onAddressSelected(String address) {
                hideKeyboard();

                searchEditText.setText(address);

                ambiguousAddressList.hide();

                // Passes the sheet's current open state so the presenter can keep the sheet as it
                // is for the new results.
                presenter.searchByText(address, bottomSheet.isStillOpen());
            }
        });
    }

    private void setupBottomSheet() {
        // The sheet belongs to the activity layout, not to this fragment's view, so it is taken
        // from the host; this fragment registers itself as its listener.
        bottomSheet = ((PostFinderLayoutHolder) getActivity()).getBottomSheet();
        bottomSheet.setListener(this);
    }

    private void setupLocationButton() {
        locationButton = ((PostFinderLayoutHolder) getActivity()).getLocationButton();
        // The location button is optional in the layout. Other methods check it for null as
        // well.
        if (locationButton != null) {
            locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap runs the permission flow again; when permission is already granted,
                    // this restarts locating and enables the my-location layer.
                    showPermissionHint();
                    tracker.trackPfStandortekarte(TrackingEvents.MapEvent.TAP_AUF_STANDORT_AKTUALISIEREN);
                }
            });
        }
    }

    private void setupFilterChips(View view) {
        filterChipContainer = (ViewGroup) view.findViewById(R.id.filter_chip_container);
        // Tapping the chip area hides the keyboard and restores the sheet to the list or hides it,
        // depending on whether results exist.
        filterChipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showBottomSheet(presenter.hasResults());
            }
        });

        filterScrollView = (HorizontalScrollView) view.findViewById(R.id.filter_scrollview);

        filterList = (RecyclerView) view.findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the full filter set and the active subset. Toggles in the list go
        // through FilterActionPresenter to the presenter, and setFilterActive later pushes the new
        // selection back into the adapter.
        filterAdapter = new FilterAdapter(getContext(), presenter.getAllFilters(), presenter.getActiveFilters(),
            new FilterActionPresenter(presenter));
        filterList.setAdapter(filterAdapter);

        filterLabel = (TextView) view.findViewById(R.id.filter_label);
        // Tapping the label restores the sheet, then asks the presenter to retry the search with
        // the current filters, and finally reports which filters are active.
        filterLabel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideKeyboard();
                showBottomSheet(presenter.hasResults());
                presenter.retrySearch();
                updateFilterLabel();
            }
        });

        // Builds the chips for the filters active at start, without scrolling the strip.
        setFilterActive(false);
    }

    /**
     * Does not change the label text. It joins the plural names of the active filters with commas
     * for tracking, so two active filters are sent as "first,second" and none as an empty string.
     */
    private void updateFilterLabel() {
        List<String> activeFilters = new ArrayList<>();
        for(StationTypeKey type : presenter.getActiveFilters()){
            activeFilters.add(getString(type.getPluralStringRes()));
        }
        String activeFiltersString = TextUtils.join(",", activeFilters);
        tracker.trackPfFilters(activeFiltersString);
    }

    private void setupMap(View view, final Bundle savedInstanceState) {
        ComponentSource sourceComponent = new ComponentSource();
        // The controller wraps the layout's MapView. onCreate passes the saved state on to it, and
        // the ready callback later arrives in onMapReady.
        mapController = sourceComponent.createMapViewComponent((MapView) view.findViewById(R.id.maps_view)).mapViewController();
        mapController.onCreate(savedInstanceState);
        mapController.setOnMapReadyCallback(this);
    }

    private void setupSearchBar(View view) {
        // Tapping the bar outside the text field closes the filter list and restores the sheet.
        view.findViewById(R.id.st_view_searchbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseFilterList();
                showBottomSheet(presenter.hasResults());
            }
        });
    }
    private void setupSearchField(View view) {
        searchEditText = (SearchEditText) view.findViewById(R.id.st_search_bar_text);
        // When the field reports the keyboard hidden, hideKeyboard also clears focus and restores
        // the sheet.
        searchEditText.setKeyboardHideObserver(new SearchEditText.KeyboardHideObserver() {
            @Override
            public void onKeyboardHidden() {
                hideKeyboard();
            }
        });
        // When the filter list was open, it stays VISIBLE until its collapse animation ends, so
        // the showBottomSheet(false) call after it changes nothing in that case. The sheet is
        // hidden only when the list was already closed.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseFilterList();
                showBottomSheet(false);
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus acts; losing focus is left to hideKeyboard.
                if (hasFocus) {
                    collapseFilterList();
                    showBottomSheet(false);
                }
            }
        });
        // The watcher gets the clear button so it can react to the field's text; searchClearButton
        // is already set here because setupClearButton ran first.
        searchEditText.addTextChangedListener(new SearchTextWatcher(searchEditText, searchClearButton));

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // while returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.searchByText(searchEditText.getText().toString(), bottomSheet.isStillOpen());
                    hideKeyboard();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void setupClearButton(View view) {
        searchClearButton = view.findViewById(R.id.st_search_bar_clear_button);
        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through setText, so the text watcher sees the change like any
                // other edit.
                searchEditText.setText("");
            }
        });
    }

    private void setupSearchButton(View view) {
        searchButton = view.findViewById(R.id.st_search_bar_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard and sheet are settled and the filter list closed before the search,
                // and the sheet state passed is read after collapse() has been called.
                hideKeyboard();
                bottomSheet.collapse();
                collapseFilterList();
                presenter.searchByText(searchEditText.getText().toString(), bottomSheet.isStillOpen());
            }
        });

        searchProgress = (ProgressBar) view.findViewById(R.id.st_search_bar_progress);
        // Tints the spinner black with SRC_IN, which keeps its shape and replaces its colour.
        searchProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.black),
            PorterDuff.Mode.SRC_IN);
    }

    /**
     * Each chip stands for one active filter; tapping it toggles that filter off through the
     * presenter.
     */
    private void addFilterChip(final StationTypeKey type) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showBottomSheet(presenter.hasResults());
                // The second argument is true when the filter list is hidden, so it tells the
                // presenter whether the chip was tapped with the list closed.
                presenter.toggleFilter(type, filterList.getVisibility() != View.VISIBLE);

                tracker.trackPfStandortekarte(TrackingEvents.MapEvent.TAP_AUF_FILTER_ENTFERNEN);
            }
        };

        FilterChipView filterChip = new FilterChipView(getContext(), type, clickListener);
        filterChipContainer.addView(filterChip);
    }

    /**
     * Add a presenter from MVP.
     *
     * @param presenter The presenter-implementation
     */
    @Override
    public void onResult(PostFinderMapContract.PostFinderPresenter presenter) {
        // Fails at once on null, instead of at the first presenter call inside a view callback.
        Preconditions.checkNotNull(presenter);
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Maps services are initialised before the presenter resumes, since the presenter may
        // trigger calls that draw on the map.
        MapsInitializer.initialize(getActivity());
        presenter.onForeground();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onBackground();
        // Drops pending saveItem calls and padding updates, so none run after the fragment has
        // stopped.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView requires each lifecycle event to be forwarded to it; this and the following
        // overrides pass them through the controller.
        mapController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapController.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapController.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapController.onLowMemory();
    }

    /**
     * Disables the search-button and shows a progressbar in its location to visualize that the app is loading.
     *
     * @param loading <code>true</code> if the UI should show a loading-indicator, <code>false</code> to show
     *                an enabled search button.
     */
    @Override
    public void setLoading(boolean loading) {
        // The button is disabled for as long as the spinner is shown, so a second search cannot
        // start during loading.
        searchButton.setEnabled(!loading);
        searchProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Fill the map with markers for the items.<br/>
     * Also fill the bottom-sheet with the items.
     *
     * @param result The items that should be shown on the map and in the list.
     */
    @Override
    public void showResults(List<MapItem> result) {
        // Read before the markers are redrawn, because the redraw below changes the selection.
        final boolean locationSelected = presenter.hasSelectedItem();
        tracker.trackPfSearchResult(true, false);

        if (googleMap != null) {
            // Keeps the key of the selected item so that selection survives the redraw. For
            // example, with item "A" selected, a new result that still contains "A" gets its
            // marker selected again.
            String selectedKey = null;
            if (googleMap.hasSelection() && googleMap.getSelectedMarker().getTag() != null) {
                selectedKey = ((MapItem) googleMap.getSelectedMarker().getTag()).getKey();
            }

            // All markers, clusters and the selection are dropped first, so only the new result
            // remains.
            googleMap.clearMarkers();
            googleMap.clearClusters();
            googleMap.setSelectedMarker(null);

            for (final MapItem item : result) {
                final Marker marker;

                if (item.isHighlighted()) {
                    marker = googleMap.addMarker(item, null, true);
                } else {
                    marker = googleMap.addMarker(item, null, false);
                }

                // A highlighted item or the previously selected item becomes the selection. Each
                // match calls setSelectedMarker, so when several qualify, the last one in list
                // order stays selected.
                if (item.isHighlighted() || item.getKey().equals(selectedKey)) {
                    marker.setTag(item);
                    googleMap.setSelectedMarker(marker);
                    googleMap.updateMarker(marker, item, true);
                } else {
                    googleMap.updateMarker(marker, item, item.isHighlighted());
                }
            }

            // While the filter list is open the sheet is left alone. Only the markers are
            // refreshed, so the sheet does not appear under the open list.
            final boolean filterActive = filterList.getVisibility() == View.VISIBLE;
            if (!filterActive) {
                if (result.isEmpty()) {
                    bottomSheet.hide();
                } else {
                    bottomSheet.setResults(result);
                    // Only alter the opened-state of the list if it isn't already specified
                    if (!bottomSheet.hasDetailContent() && !searchEditText.hasFocus() && !locationSelected) {
                        bottomSheet.showResultList();
                    }
                }
            }
        }
    }

    /**
     * Show only the provided MapItem on the map and select it.
     *
     * @param mapItem MapItem to display
     */
    @Override
    public void selectMarker(MapItem mapItem) {
        // Reduces the map to this one item and puts the sheet into its loading state until details
        // arrive through showDetails or showItemDetails.
        if (googleMap != null) {
            googleMap.clearMarkers();
            googleMap.clearClusters();
            googleMap.setSelectedMarker(null);

            final Marker marker = googleMap.addMarker(mapItem, null, mapItem.isHighlighted());
            googleMap.updateMarker(marker, mapItem, mapItem.isHighlighted());
            googleMap.setSelectedMarker(marker);
            bottomSheet.showResultList();
            bottomSheet.showLoading();
        }
    }

    @Override
    public void showSearchError(ConnectionErrorHolder.ConnectionError error) {
        // Each connection error opens its own dialog. Any other value opens none, but the failed
        // search is still tracked.
        switch (error) {
        case NO_INTERNET_CONNECTION:
            MapErrorDialogFragment.showNoConnectionDialog(this);
            break;
        case NO_SERVER_RESPONSE:
            MapErrorDialogFragment.showNoAnswerDialog(this);
            break;
        case NO_RESULTS_FOUND:
            MapErrorDialogFragment.showNoResultsDialog(this);
            break;
        default:
            break;
        }
        tracker.trackPfSearchResult(false, false);
    }

    /**
     * Several address matches are offered in the ambiguous-address list; choosing one runs the
     * search through setupAmbiguousAddressList.
     */
    @Override public void showFilterOptions(SortedMap<String, String> filteredItems) {
        ambiguousAddressList.showAddresses(filteredItems);
        tracker.trackPfSearchResult(true, true);
    }

    /**
     * Show the given details in the bottom-sheet, or hide the bottom-sheet if no marker is selected.
     *
     * @param details The details that should be shown.
     */
    @Override
    public void showDetails(PostFinderDetailsModel details) {
        // Details are shown only while a marker is selected, so details that arrive after the user
        // deselected do not reopen the sheet. googleMap must already exist.
        if (!googleMap.hasSelection()) {
            bottomSheet.hide();
        } else {
            bottomSheet.showDetails(details);
            bottomSheet.expandHalf();
        }
    }

    /**
     * Show the loading error of the given item in the bottom-sheet, or hide the bottom-sheet if no marker is
     * selected.
     *
     * @param item The item whose details could not be loaded.
     */
    @Override
    public void showItemDetails(MapItem item) {
        if (!googleMap.hasSelection()) {
            bottomSheet.hide();
        } else {
            bottomSheet.showLoadingError(item);
        }
    }

    @Override
    public void showSearchText(String address) {
        // Opens the shared choice dialog for an external link; its buttons come back through
        // onPositiveClick and onNegativeClick.
        ChoiceDialogFragment.showExternalLink(this, address);
    }

    /**
     * Show a message to the user.
     *
     * @param message The message to display
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeDetails() {
        // Opens the device's location settings through the navigator.
        final Context context = getContext();
        navigator.openLocationSettings(context);
    }

    /**
     * Invoked when the positive button of a dialog is pressed.
     *
     * @param requestCode The value of the request that called the dialog.
     */
    @Override
    public void onPositiveClick(int requestCode) {
        // Request code 1 opens the presenter's search text as a URL; onRouteRequested stores an
        // item's feedback URL there. Codes 2 and 3 repeat the last search without the open flag,
        // code 5 opens the filter panel, and any other code does nothing.
        switch (requestCode) {
        case 1:
            new SharedUIComponentSource().getHelpComponent().getActionHandler().openUrl(getContext(), presenter.getSearchText());
            tracker.trackPfFeedback(true);
            break;
        case 2:
            presenter.repeatLastSearch(false);
            break;
        case 3:
            presenter.repeatLastSearch(false);
            break;
        case 5:
            presenter.openFilterPanel();
            break;
        default:
            break;
        }
    }

    /**
     * Invoked when the negative button of a dialog is pressed.
     *
     * @param requestCode The value of the request that called the dialog.
     */
    @Override
    public void onNegativeClick(int requestCode) {
        // Only request code 1 is tracked on a negative answer; every other code is ignored.
        switch (requestCode) {
        case 1:
            tracker.trackPfFeedback(false);
            break;
        default:
            break;
        }
    }

    @Override
    public void showUserLocation(Location location) {
        Context context = getContext();
        // Hands the location to the navigator, which opens external navigation to it.
        navigator.openMapsNavigation(context, location);
    }

    /**
     * Closes the filter-list if it is open, else opens it.
     *
     * @return <code>true</code> if the filter-list was opened, <code>false</code> if it was closed
     */
    @Override
    public boolean canSearch(boolean setupBottomSheet) {
        // collapseFilterList returns true when the list was open and starts its closing animation.
        // In that case the sheet is optionally shown again and the location button is made visible
        // right away instead of at the animation's end.
        if (collapseFilterList()) {
            if (setupBottomSheet) {
                bottomSheet.show();
            }
            if (locationButton != null) {
                locationButton.setVisibility(View.VISIBLE);
            }
            tracker.trackPfFilter(TrackingEvents.FilterEvent.TAP_AUF_FILTER_SCHLIESSEN);
            return false;
        } else {
            Drawable chevronDrawable = ContextCompat.getDrawable(getContext(), R.drawable.list_chevron_up);
            // The chevron points up while the list is open and back down after collapseFilterList.
            filterLabel.setCompoundDrawablesWithIntrinsicBounds(chevronDrawable, null, null, null);

            // The list starts one full height above its place and slides to zero while fading in.
            // For example, a 400 px list goes from -400 to 0. setListener(null) removes the end
            // listener left by collapseFilterList, which would otherwise set the list GONE when
            // this animation ends.
            filterList.setTranslationY(-filterList.getHeight());
            filterList.setVisibility(View.VISIBLE);
            filterList.animate().translationY(0).alpha(1).setListener(null);

            // The open list and the sheet are never shown together, and the location button is
            // hidden until the list closes.
            if (bottomSheet.getVisibility() == View.VISIBLE) {
                bottomSheet.hide();
            }
            if (locationButton != null) {
                locationButton.setVisibility(View.GONE);
            }

            return true;
        }
    }

    /**
     * Shows a filter-chip for every active filter.<br/>
     * If <code>animated</code> is set the filter-chips will be scrolled to the last item.
     *
     * @param animated <code>true</code> if the chips should be scrolled to the end
     */
    @Override
    public void setFilterActive(boolean animated) {
        // All chips are rebuilt from the presenter's current active filters, so the strip always
        // matches them; with no active filter it is left empty.
        filterChipContainer.removeAllViews();
        for (StationTypeKey type : presenter.getActiveFilters()) {
            addFilterChip(type);
        }

        if (animated) {
            // Scrolling is posted so it happens after the new chips are laid out; calling it at
            // once would scroll within the old width.
            filterScrollView.post(new Runnable() {
                @Override
                public void run() {
                    filterScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
        filterAdapter.updateSelectedFilters(presenter.getActiveFilters());
    }

    @Override
    public boolean isStillOpen() {
        return bottomSheet.isStillOpen();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Everything that touches the map after this point needs the wrapper, which is why it is
        // set first.
        this.googleMap = new ComponentSource().createMapComponent(getContext(), map).mapWrapper();
        this.googleMap.init();

        // Starts from a view of all of Germany; when the map view is not yet laid out, this waits
        // for its layout.
        zoomToGermanyWhenLaidOut();

        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

            @Override
            public void onCameraIdle() {
                // No delayed search after a camera move caused by a text-search
                if (cameraMoveReason != CameraMoveReason.MOVE_ON_TEXT_SEARCH) {
                    // Each settle of the camera triggers a search at the new centre one second
                    // later, through cameraIdleRunnable.
                    mapController.postDelayed(cameraIdleRunnable, 1000);
                }
            }
        });
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                // Only a drag gesture marks the move as the user's and stops the location tracker;
                // moves started by code leave the reason unchanged.
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    cameraMoveReason = CameraMoveReason.MOVE_ON_GESTURE;
                    stopLocationUpdates();
                }
            }
        });
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map while the sheet is half open is tracked differently for the
                // details preview and the list.
                if (bottomSheet.isHalfExpanded()) {
                    if (bottomSheet.hasDetailContent()) {
                        tracker.trackPfDetail(TrackingEvents.DetailViewEvent.DETAILVIEW_PREVIEW_TAP_AUSSERHALB_BOTTOM_SHEET);
                    } else {
                        tracker.trackPfStandorteliste(TrackingEvents.ListEvent.LISTE_HALB_TAP_IN_KARTE);
                    }
                }

                hideKeyboard();
                showBottomSheet(presenter.hasResults());
                // A tap on empty map deselects the current marker, swapping it for an unselected
                // one.
                if (MapFragment2.this.googleMap.hasSelection()) {
                    setMarkerSelected(MapFragment2.this.googleMap.getSelectedMarker(), false);
                }
            }
        });

        googleMap.setOnMarkerClickListener(markerClickListener);

        final Bundle arguments = getArguments();

        // An item counts as preselected only when arguments exist and contain both "id" and
        // "type".
        final boolean isSelected = (arguments != null) && arguments.containsKey("id") && arguments.containsKey("type");

        // Asks for permission each time the map becomes ready; when granted, locating starts and
        // the my-location layer is enabled on the new wrapper.
        showPermissionHint();

        if (isSelected) {
            // A preselected item keeps the map from centring on the user's location, also when the
            // permission comes later and the tracker starts then.
            getLocationRequester().setListening(false);
        }

        // Select the item if one was provided
        if (isSelected) {
            // The map is shown at once, without waiting for the zoom to Germany. The selection is
            // posted on a new Handler rather than mainHandler, so onStop does not cancel it.
            mapController.setVisible(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.selectItem(arguments.getLong("id"), (StandortType) arguments.getSerializable("type"));
                }
            }, 1000);
        }
    }

    /**
     * Searches at the camera target after the map has settled. For example, a drag that ends at
     * 52.52, 13.40 calls searchAt(52.52, 13.40, open, true) and records the map move; other moves
     * search with false and are not tracked.
     */
    private final Runnable cameraIdleRunnable = new Runnable() {
        @Override
        public void run() {
            LatLng location = googleMap.getCameraPosition().target;
            final boolean gesture = cameraMoveReason == CameraMoveReason.MOVE_ON_GESTURE;
            presenter.searchAt(location.latitude, location.longitude, bottomSheet.isStillOpen(), gesture);

            if (gesture) {
                tracker.trackPfStandortekarte(TrackingEvents.MapEvent.KARTE_VERSCHIEBEN);
            }
        }
    };

    /**
     * Tapping the marker that is already selected is consumed without any change. Returning true
     * also keeps the map from its default marker-tap behaviour of moving the camera and opening an
     * info window.
     */
    private final GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            if (googleMap.hasSelection()) {
                if (googleMap.isSameMarker(googleMap.getSelectedMarker(), marker)) {
                    return true;
                }
                setMarkerSelected(googleMap.getSelectedMarker(), false);
            }

            // The item is looked up before setMarkerSelected, which removes this marker and adds a
            // replacement bound to the item.
            final MapItem item = (MapItem) googleMap.getItemFor(marker);
            // Saving the item waits one second on mainHandler, so onStop cancels it when the
            // fragment stops first.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.saveItem(item);
                }
            }, 1000);
            setMarkerSelected(marker, true);
            bottomSheet.collapse();
            tracker.trackPfPin((item.getType()).toString());

            return true;
        }
    };

    /**
     * Moves the map in a suitable position to show all of germany.
     */
    private void zoomToGermanyWhenLaidOut() {
        // A listener is only added when the map view is not laid out yet, and it then waits for
        // the next global layout. If the view is already laid out, it runs right away.
        ViewTreeObserver.OnGlobalLayoutListener zoomToGermany = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                // Removed first so the zoom runs only once, on the first layout pass.
                mapController.removeOnGlobalLayoutListener(this);
                try {
                    // Ten pixels of padding around the bounds. A failure is only logged, and the
                    // map is made visible either way.
                    CameraUpdate update = googleMap.newBounds(GERMANY_BOUNDS, 10);
                    googleMap.moveCamera(update);
                } catch (IllegalStateException e) {
                    Logger.error(e, "Zooming in to Germany wasn't possible");
                }

                mapController.setVisible(true);
            }
        };
        // A listener is only needed while the map view has no layout; otherwise the zoom runs
        // right away.
        if (!mapController.isLaidOut()) {
            mapController.addOnGlobalLayoutListener(zoomToGermany);
        } else {
            zoomToGermany.onGlobalLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location updates end with the view; stopLocationUpdates does nothing when the tracker
        // was never created.
        stopLocationUpdates();
    }

    /**
     * Replace the marker by a new one for its item in the given selection state.
     *
     * @param marker Marker to change
     * @param selected True if marker should be selected
     */
    private void setMarkerSelected(final Marker marker, boolean selected) {
        // The presenter wraps the item for the requested state and may return null. The old marker
        // is removed in any case, so a null item leaves no marker in its place.
        MapItem item = (MapItem) googleMap.getItemFor(marker);
        item = presenter.wrapItem(item, selected);

        googleMap.resetMarker(marker);
        // Deselecting clears the map's selection; selecting does not set it here.
        if (!selected) {
            googleMap.setSelectedMarker(null);
        }
        if (item != null) {
            final Marker m = googleMap.addMarker(item, null, selected);
            googleMap.bindItem(m, item);
            googleMap.updateMarker(m, item, selected);
        }
    }

    /**
     * Handles a back press.
     *
     * @return <code>true</code> if the filter-list or the bottom-sheet consumed it.
     */
    @Override
    public boolean isEnabled() {
        // A back press first collapses the sheet if it is visible, then reports whether the filter
        // list or the sheet consumed it.
        final boolean isExpanded = bottomSheet.isFullyExpanded();
        final boolean hasDetailContent = bottomSheet.hasDetailContent();
        if (isExpanded && hasDetailContent) {
            tracker.trackPfDetail(TrackingEvents.DetailViewEvent.DETAILVIEW_VOLL_BACK_BUTTON);
        }
        final boolean filterEnabled = filterList.getVisibility() == View.VISIBLE;
        // With the filter list open, a back press retries the search. The list is not closed here.
        if (filterEnabled) {
            presenter.retrySearch();
        }
        // Evaluated even when the filter list already consumed the press, so the sheet is
        // collapsed in that case too.
        final boolean sheetEnabled = bottomSheet.getVisibility() == View.VISIBLE && bottomSheet.collapse();

        return filterEnabled || sheetEnabled;
    }

    @Override
    public void onNavigate(MapItem mapItem) {
        // Passes the item's location to the presenter as the navigation target.
        presenter.setUserLocation(mapItem.getLocation());
    }

    /**
     * Invoked to re-try loading the details of a mapItem.
     */
    @Override
    public void onRetryRequested(final MapItem item) {
        // The previous selection is cleared, and the item's marker is selected again only if it is
        // still visible on the map. The details are then reloaded after one second.
        if (googleMap.hasSelection()) {
            setMarkerSelected(googleMap.getSelectedMarker(), false);
        }

        Marker marker = googleMap.getMarkerFor(item.getKey());

        if (googleMap.isVisibleMarker(marker)) {
            setMarkerSelected(marker, true);
        }

        bottomSheet.showLoading();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.saveItem(item);
            }
        }, 1000);
    }

    @Override
    public void onRouteRequested(final MapItem mapItem) {
        // Stores the item's feedback URL as the presenter's search text; request code 1 in
        // onPositiveClick opens that text as a URL.
        final String value = mapItem.getFeedbackUrl(getContext());
        presenter.setSearchText(value);
    }

    /**
     * Adjusts the location-button and the map padding to the visibility of the list.
     *
     * @param open <code>true</code> if the list is being shown.
     */
    @Override
    public void onListVisibilityChanged(boolean open) {
        // The location button is shown only while the list is open and the filter list is closed.
        if (locationButton != null) {
            if (open && filterList.getVisibility() != View.VISIBLE) {
                locationButton.setVisibility(View.VISIBLE);
            } else {
                locationButton.setVisibility(View.GONE);
            }
        }

        // Posted so that the headers' new visibility and heights are applied before the padding is
        // measured.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateMapPadding();
            }
        });
    }

    @Override
    public void onStillOpenChanged() {
        // The repeated search is passed true, unlike the dialog retries, which pass false.
        presenter.repeatLastSearch(true);
    }

    /**
     * Deselects the selected marker and shows the list.
     */
    @Override
    public void onDetailsDismissed() {
        // Dismissing details deselects the marker and returns the sheet to its collapsed list.
        if (googleMap.hasSelection()) {
            setMarkerSelected(googleMap.getSelectedMarker(), false);
            googleMap.setSelectedMarker(null);
        }

        bottomSheet.showResultList();
        bottomSheet.collapse();
    }

    @Override
    public void onPositiveClickFeedback() {
        navigator.checkLocationServices(getActivity());
    }

    /**
     * Collapses the filter-list if it is visible.
     *
     * @return <code>true</code> if the filter-list was visible
     */
    private boolean collapseFilterList() {
        // The list stays VISIBLE while it slides up and fades. Only at the end of the animation is
        // it set GONE and the location button shown, so visibility checks made in between still
        // see it open.
        if (filterList.getVisibility() == View.VISIBLE) {
            Drawable chevronDrawable = ContextCompat.getDrawable(getContext(), R.drawable.list_chevron_down);
            filterLabel.setCompoundDrawablesWithIntrinsicBounds(chevronDrawable, null, null, null);
            filterList.animate().translationY(-filterList.getHeight()).alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    filterList.setVisibility(View.GONE);
                    filterList.clearAnimation();
                    if (locationButton != null) {
                        locationButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Shows the result list if there are results, else hides the bottom-sheet. Does nothing while the
     * filter-list is visible.
     */
    private void showBottomSheet(boolean hasResults) {
        // While the filter list is VISIBLE, including during its closing animation, the sheet is
        // left unchanged.
        if (filterList.getVisibility() != View.VISIBLE) {
            if (hasResults) {
                bottomSheet.showResultList();
                bottomSheet.collapse();
            } else {
                bottomSheet.hide();
            }
        }
    }

    @Override
    public void moveCameraTo(Location location) {
        // Frames a box of about one kilometre around the location and marks the move as a
        // my-location move, so the idle search that follows is not tracked as a gesture.
        if (mapController.isReady()) {
            CameraUpdate update = cameraUpdateAround(location, 1.0);
            googleMap.animateCamera(update);
            cameraMoveReason = CameraMoveReason.MOVE_ON_MYLOCATION_SEARCH;
        } else {
            Logger.error("Can not animate to user location. The map view seems not to be ready");
        }
    }

    public void showLocationError() {
        MapErrorDialogFragment.showLocationUnknownDialog(this);
    }

    @Override
    public void showMarkerAt(double latitude, double longitude) {
        // Returns early without markers, because LatLngBounds.Builder.build throws
        // IllegalStateException when no position was included.
        if (!googleMap.hasMarkers()) {
            return;
        }
        if (mapController.isReady()) {
            updateMapPadding();
            CameraUpdate update = cameraUpdateForSearch(latitude, longitude);
            googleMap.animateCamera(update);
            // Marks the move so the camera-idle listener skips its delayed search after this
            // animation.
            cameraMoveReason = CameraMoveReason.MOVE_ON_TEXT_SEARCH;
        } else {
            Logger.error("It's not possible to animate to search location. The map view is not ready yet!");
        }
    }

    /**
     * Keeps the search bar, the filters and the bottom-sheet header from covering the map content.
     */
    private void updateMapPadding() {
        // The top padding adds the search field, the chips, the action bar and 60 dp. At a density
        // of 2, 60 dp is 120 px, so heights of 100, 80 and 112 px give a top padding of 412 px.
        // The bottom padding equals the sheet header height.
        int extraPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, getResources().getDisplayMetrics());
        View detailsHeader = getActivity().findViewById(R.id.st_bottomsheet_details_header_row);
        // The details header is used while it is shown; otherwise the list header sets the bottom
        // padding.
        View header = detailsHeader == null || !detailsHeader.isShown()
            ? getActivity().findViewById(R.id.st_bottomsheet_list_header_row)
            : detailsHeader;
        int actionBarHeight = (int) getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize})
            .getDimension(0, 0.0F);
        int bottomPadding = header.getHeight();
        googleMap.setPadding(0, searchEditText.getHeight() + filterChipContainer.getHeight() + actionBarHeight + extraPadding, 0, bottomPadding);
    }

    /**
     * Bounds centered on the search location that contain all markers.
     */
    private CameraUpdate cameraUpdateForSearch(double latitude, double longitude) {
        // The box is made symmetric around the search point so that point stays centred. Searching
        // at 52.0, 13.0 with markers across 51.9 to 52.3 and 12.8 to 13.1 gives spans of 0.3 and
        // 0.2, so the bounds run from 51.7, 12.8 to 52.3, 13.2.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng position : googleMap.getMarkerPositions()) {
            builder.include(position);
        }
        LatLngBounds markerBounds = builder.build();
        double latitudeSpan = Math.max(Math.abs(latitude - markerBounds.northeast.latitude), Math.abs(latitude - markerBounds.southwest.latitude));
        double longitudeSpan = Math.max(Math.abs(longitude - markerBounds.northeast.longitude), Math.abs(longitude - markerBounds.southwest.longitude));
        LatLng northEast = new LatLng(latitude + latitudeSpan, longitude + longitudeSpan);
        LatLng southWest = new LatLng(latitude - latitudeSpan, longitude - longitudeSpan);
        return googleMap.newBounds(new LatLngBounds(southWest, northEast), 0);
    }

    public void setLocationButtonEnabled(boolean enabled) {
        if (locationButton != null) {
            locationButton.setEnabled(enabled);
        }
    }

    /**
     * Requests the location permissions and, once granted, starts the location updates.
     */
    @Override
    public void showPermissionHint() {
        // Locating starts and the my-location layer is enabled only when ensurePermissions returns
        // true. googleMap must already exist at that point.
        if (permissionHelper.ensurePermissions((AppCompatActivity) getActivity(), LOCATION_PERMISSIONS, getString(R.string.st_map_requestLocationPermissionRationale))
            ) {
            getLocationRequester().startLocating();

            googleMap.setLocationEnabled(true);
        }
    }

    /**
     * Reads the platform location service from the hosting activity, so an activity must be
     * attached.
     */
    protected LocationManager getLocationManager() {
        Context context = getActivity();
        Object service = context.getSystemService(Context.LOCATION_SERVICE);
        return (LocationManager) service;
    }

    /**
     * Turns a radius in kilometres into degrees: 111 km per degree of latitude, and 111.3 km times
     * the cosine of the latitude per degree of longitude. At latitude 60 the cosine is 0.5, so 1
     * km is about 0.018 degrees of longitude and 0.009 degrees of latitude. The first corner holds
     * the smaller latitude and longitude.
     */
    private CameraUpdate cameraUpdateAround(Location location, double radiusKM) {
        final double radLat = location.getLatitude() * Math.PI / 180;
        final double roundingError = Math.cos(radLat);
        final double kmHeightToDegLongitude = 111.3 * roundingError;
        final double degLongitude = radiusKM / kmHeightToDegLongitude;
        final double kmWidthToDegLatitude = 111;
        final double degLatitude = radiusKM / kmWidthToDegLatitude;

        double northWestLatitude = location.getLatitude() - degLatitude;
        double northWestLongitude = location.getLongitude() - degLongitude;
        double southEastLatitude = location.getLatitude() + degLatitude;
        double southEastLongitude = location.getLongitude() + degLongitude;

        LatLngBounds bounds = new LatLngBounds(new LatLng(northWestLatitude, northWestLongitude), new LatLng(southEastLatitude, southEastLongitude));
        return googleMap.newBounds(bounds, 0);
    }

    /**
     * Removes the keyboard.
     */
    private void hideKeyboard() {
        // Acts only when a child of this view has focus. It hides the keyboard through that view's
        // window token, then clears focus and restores the sheet.
        if (getView() != null && getView().findFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().findFocus().getWindowToken(), 0);

            getView().clearFocus();
            showBottomSheet(presenter.hasResults());
        }
    }

    /**
     * Creates the tracker on first use and keeps it.
     */
    private LastLocationTracker getLocationRequester() {
        // Created on first use, so stopLocationUpdates can tell that locating never started.
        if (locationRequester == null) {
            locationRequester = new LastLocationTracker(this);
        }
        return locationRequester;
    }

    /**
     * Stops the location-updates if they were started.
     */
    private void stopLocationUpdates() {
        if (locationRequester != null) {
            locationRequester.stopLocating();
        }
    }

    /**
     * Why the camera last moved: after a text search the camera-idle listener posts no search, and
     * after a gesture the idle search is tracked as a map move.
     */
    private enum CameraMoveReason {
        MOVE_ON_TEXT_SEARCH, MOVE_ON_MYLOCATION_SEARCH, MOVE_ON_GESTURE
    }
}
