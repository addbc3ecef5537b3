package de.peldelia.postmobil.postfinder.map;

import android.location.Location;
import android.text.TextUtils;

import de.peldelia.postmobil.postfinder.map.PostFinderMapContract.PostFinderMapView;
import de.peldelia.postmobil.postfinder.map.PostFinderMapContract.PostFinderPresenter;
import de.peldelia.postmobil.postfinder.viewmodel.MapItem;
import de.peldelia.postmobil.postfinder.viewmodel.PostFinderDetailsModel;
import de.peldelia.postmobil.postfinder.viewmodel.StationTypeKey;
import de.peldelia.postmobil.repository.fachklassen.PostFinderFilter;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.d.s.FilterSource;
import de.peldelia.postmobil.repository.d.t.PostFinderService;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.model.ConnectionErrorHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderItemDetailsHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderItemHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderSearchResult;
import de.peldelia.postmobil.repository.util.model.SortedParamsHolder;
import de.peldelia.postmobil.sharedui.permission.PermissionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Presenter for {@link PostFinderMapView}. Keeps the filter selection and the state of the last searches.
 *
 */
public class PostFinderPresenterImpl implements PostFinderPresenter {
    /**
     * Also serves as the event bus subscriber for search, details and permission results. It is
     * registered only between onForeground and onBackground.
     */
    private final PostFinderMapView mapView;

    private final PostFinderService searchService;
    private final de.peldelia.postmobil.repository.service.postfinder.PostFinderService selectionStore;
    private final FilterSource filterService;

    private final EventBus eventBus;
    private final AppSettings filterStore;

    private List<StationTypeKey> filters;
    private String searchQuery;

    private boolean searchedAtLocation;
    private boolean savedUseLocation;
    private boolean hasNoResults;
    private boolean firstSearch;

    private PostFinderItem selectedItem;
    private Location lastSearchLocation;
    private String lastSearchText;
    private Location savedSearchLocation;
    private String savedSearchText;

    /**
     * Constructor for PostFinderPresenter.
     * <p>
     * A created presenter must trigger attachToViews() to perform post-construction logic, see
     * {@link PostFinderPresenterInjector#injectMembers(PostFinderPresenterImpl)}
     * </p>
     *
     * @param mapView associated PostFinderMapView which will display result from Presenter actions
     */
    @Inject
    PostFinderPresenterImpl(PostFinderMapView mapView) {
        this.searchedAtLocation = false;
        this.savedUseLocation = false;
        // No search has run yet, so the view is reported as having no results.
        this.hasNoResults = true;
        this.firstSearch = true;
        this.mapView = mapView;

        RepoComponentSource source = new RepoComponentSource();

        this.searchService = source.getSettingsComponent().getSearchService();
        this.selectionStore = source.getNotificationComponent().getService();
        this.filterService = source.getSearchComponent().getFilterSource();

        this.eventBus = source.getSharedUiComponent().getEventBus();
        this.filterStore = source.getUtil().getRepository();

        // Filters are loaded here, so collectStandortTypes works before any user interaction.
        this.initFilters();
    }

    /**
     * Must be called explicitly to attach the presenter to its view.
     * <p>
     * Does namely the following:
     * </p>
     * <ul>
     * <li>hands this presenter to the PostFinderMapView</li>
     * <li>clears service items from a possible former search</li>
     * </ul>
     */
    @Inject
    void attachToViews() {
        // Must be called after construction; the factory does this through the injector. Clearing
        // old service items keeps results from a former screen out of the map.
        mapView.onResult(this);

        // on creation an existing search is deleted
        searchService.clearItems();
    }

    // ########################## LIFECYCLE METHODS #############################

    @Override
    public void onForeground() {
        eventBus.register(this);   // register EventBus
    }

    @Override
    public void onBackground() {
        eventBus.unregister(this); // unregister EventBus
    }


    // ########################## SEARCH METHODS #############################


    @Override
    public void retrySearch() {
        // Passing true means the last search had results. The saved search is repeated only if the
        // view declines to handle the retry.
        if (!mapView.canSearch(!hasNoResults)) {
            repeatLastSearch(true);
        }
    }

    @Override
    public void searchAt(double latMarker, double longMarker, boolean stillOpen, boolean keepLocation) {
        mapView.setLoading(true);
        // The location and text searches exclude each other. Setting one clears the other, so
        // performLastSearch picks the right kind.
        lastSearchText = null;
        lastSearchLocation = new Location("LastSearch");
        lastSearchLocation.setLatitude(latMarker);
        lastSearchLocation.setLongitude(longMarker);
        // This becomes the saved mode only once a result event arrives.
        searchedAtLocation = keepLocation;

        if (keepLocation) {
            searchService.searchNearbyKeepLocation(latMarker, longMarker, collectStandortTypes(), stillOpen);
        } else {
            searchService.searchNearby(latMarker, longMarker, collectStandortTypes(), stillOpen);
        }
    }

    @Override
    public void searchByText(String query, boolean stillOpen) {
        // Both null and "" repeat the last successful search. One character shows a no-results
        // error without contacting the service.
        if (TextUtils.isEmpty(query)) {
            repeatLastSearch(true);
        } else if (query.length() >= 2) {
            mapView.setLoading(true);
            lastSearchText = query;
            lastSearchLocation = null;
            searchService.searchByText(query, collectStandortTypes(), stillOpen);
        } else {
            mapView.showSearchError(ConnectionErrorHolder.ConnectionError.NO_RESULTS_FOUND);
        }
    }

    @Override
    public void repeatLastSearch(boolean saved) {
        if (saved) {
            // The saved values are only updated in the success handler. Errors and ambiguous
            // answers leave the previous successful search in place.
            performLastSearch(savedSearchText, savedSearchLocation, savedUseLocation);
        } else {
            performLastSearch(lastSearchText, lastSearchLocation, searchedAtLocation);
        }
    }

    private void performLastSearch(String text, Location location, boolean mode) {
        if (text != null) {
            // The view's open-now filter is passed in as the flag.
            searchByText(text, mapView.isStillOpen());
        } else if (location != null) {
            searchAt(location.getLatitude(), location.getLongitude(), mapView.isStillOpen(), mode);
        } else {
            // This is reached when no search has run or succeeded yet, and nothing happens beyond
            // the log.
            Timber.d("performLastSearch: no last search present");
        }
    }


    // ########################## EVENT TRIGGER METHODS #############################


    // user event from PostFinderMapView on selection of an item refreshing details of item (the MapItem)

    @Override
    public void saveItem(MapItem item) {
        selectionStore.loadDetails(item.toItem());

        // show loading
        mapView.setLoading(true);
    }


    // ######################## INTERACTION INTERFACE #############################

    @Override
    public List<StationTypeKey> getActiveFilters() {
        // Returns a copy, so callers cannot change the presenter's selection.
        return new ArrayList<>(filters);
    }

    @Override
    public List<StationTypeKey> getAllFilters() {
        // Builds keys from the service's full filter list, independent of the current selection.
        List<PostFinderFilter> availableFilters = filterService.getFilters();
        List<StationTypeKey> filterTypes = new ArrayList<>(availableFilters.size());
        for (PostFinderFilter filter : availableFilters) {
            filterTypes.add(new StationTypeKey(filter));
        }

        return filterTypes;
    }

    @Override
    public String getSearchText() {
        return this.searchQuery;
    }

    @Override
    public boolean hasResults() {
        return !this.hasNoResults;
    }

    @Override
    public void setSearchText(String query) {
        searchQuery = query;
        mapView.showSearchText(searchQuery);
    }

    @Override
    public void showError(String error) {
        // display the error
        mapView.showMessage(error);
    }

    @Override
    public void setUserLocation(Location item) {
        mapView.showUserLocation(item);
    }

    @Override
    public void toggleFilter(StationTypeKey selected, boolean triggerSearch) {
        // update selected values
        if (filters.contains(selected)) {
            // remove filter type
            filters.remove(selected);
            mapView.setFilterActive(false);
        } else {
            // add filter type
            filters.add(selected);
            // Keeps the list sorted after an insert, matching initFilters. A removal keeps the
            // existing order.
            Collections.sort(filters);
            mapView.setFilterActive(true);
        }

        // Every change is saved immediately, so the next start sees the same selection.
        saveFilters();

        if (triggerSearch) {
            repeatLastSearch(true);
        }
    }

    @Override
    public void openFilterPanel() {
        mapView.closeDetails();
    }

    @Override
    public void resetFilters() {
        // Replaces the list with a fresh one from getAllFilters.
        filters = getAllFilters();
        mapView.setFilterActive(true);
        saveFilters();
    }

    @Override
    public void clearFilters() {
        filters.clear();
        // Reports true even though the selection is now empty.
        mapView.setFilterActive(true);
        saveFilters();
    }

    // ################ UPDATE ITEM STATE ####################

    @Override
    public void selectItem(long stationId, StandortType type) {
        // Assumes the service knows the id. The result is wrapped without a null check.
        selectedItem = searchService.findItem(stationId, type);

        MapItem selection = new MapItem(selectedItem, true);
        mapView.selectMarker(selection);
        mapView.moveCameraTo(selection.getLocation());

        // Loading details also turns on the loading indicator until a details event arrives.
        saveItem(new MapItem(selectedItem));
    }

    @Override
    public MapItem wrapItem(MapItem item, boolean selected) {
        if (item == null) {
            return null;
        }

        // check if the PostFinderItem of the MapItem is the selected one
        if (isSelected(item.toItem())) {
            if (!selected) {
                // unselect item by removing it from selection
                selectedItem = null;
            }
        }

        // create new model object wrapping selection state
        return new MapItem(item.toItem(), selected);
    }

    @Override
    public boolean hasSelectedItem() {
        return selectedItem != null;
    }

    // ########################## PRIVATE LOGIC #############################


    /**
     * Saves the filter selection in the app settings.
     */
    private void saveFilters() {
        // convert our filterList back to static filterList and save filterList
        List<PostFinderFilter> types = new ArrayList<>();
        for (StationTypeKey filter : filters) {
            types.add(filter.toFilter());
        }
        filterStore.setLastStandorteFilter(types);
    }

    /**
     * Loads the saved filter selection, using all station types as default.
     */
    private void initFilters() {
        filters = new ArrayList<>();

        // default filters
        List<PostFinderFilter> all = new ArrayList<>();
        // Default used when the settings hold no saved filter. It covers all four station types.
        all.add(new PostFinderFilter(StandortType.branch));
        all.add(new PostFinderFilter(StandortType.mailBox));
        all.add(new PostFinderFilter(StandortType.packstation));
        all.add(new PostFinderFilter(StandortType.packetShop));

        // filters pre-selected from settings
        List<PostFinderFilter> fromSettings = filterStore.getLastStandorteFilter(all);

        // wraps each filter as a key
        for (PostFinderFilter filter : fromSettings) {
            filters.add(new StationTypeKey(filter));
        }

        Collections.sort(filters);
    }

    /**
     * Gets currently enabled PostFinderFilter filter types as a list of StandortTypes.
     *
     * @return a list of StandortTypes
     */
    private List<StandortType> collectStandortTypes() {
        List<StandortType> result = new ArrayList<>();

        for (StationTypeKey assoc : filters) {
            result.add(assoc.getType());
        }

        return result;
    }

    /**
     * Determines if an item is actively selected in search result on map.
     * @param item a station search result
     * @return true if item is selected for list and map
     */
    private boolean isSelected(PostFinderItem item) {
        // Items match on id and type together, so equal ids of different types count as different
        // items.
        return selectedItem != null && item.getId() == selectedItem.getId() && item.getType() == selectedItem.getType();
    }

    // ########################## SERVICE METHODS #############################


    /**
     * Received when a search was performed.
     *
     * @param result event object containing results and coordinates to locate the map view
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PostFinderSearchResult result) {
        Timber.d("onEventMainThread PostFinderSearchSuccessfulEvent %s", result);

        // Events are sticky so that a result posted while unregistered is delivered on the next
        // register. Removing it stops it from being redelivered.
        eventBus.removeStickyEvent(result);

        // hide loading indicator
        mapView.setLoading(false);

        // convert search results to map items anticipating possible selected item
        List<MapItem> items = new ArrayList<>();
        boolean foundSelectedItem = false;
        boolean selected;
        for (PostFinderItem item : result.getItems()) {
            selected = isSelected(item);
            items.add(new MapItem(item, selected));
            foundSelectedItem |= selected;
        }

        // Keeps the selected marker visible even when the new result no longer contains it.
        // Because of this, an otherwise empty result still counts as having results.
        if (selectedItem != null && !foundSelectedItem) {
            // adds selected item if map data is not containing it
            items.add(new MapItem(selectedItem, true));
        }

        hasNoResults = items.isEmpty();

        mapView.showResults(items);

        // The marker is moved only for text searches and the very first result. Location searches
        // already know their own position.
        if (lastSearchText != null || firstSearch) {
            mapView.showMarkerAt(result.getLatitude(), result.getLongitude());
        }
        firstSearch = false;

        // remember this search as the last successful one
        savedSearchLocation = lastSearchLocation;
        savedSearchText = lastSearchText;
        savedUseLocation = searchedAtLocation;
    }

    /**
     * Received on search error.
     *
     * @param error container for error details
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ConnectionErrorHolder error) {
        Timber.d("onEventMainThread PostFinderCombinedSearchFailedEvent %s", error);

        eventBus.removeStickyEvent(error);

        // display error
        mapView.showSearchError(error.getError());

        // service delivers an error
        mapView.setLoading(false);

        // An error also ends the first-search state, so a later location result will not place the
        // marker.
        firstSearch = false;
    }

    /**
     * Received when a search result is ambiguous.
     *
     * @param params parameter list for an ambiguous search result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(SortedParamsHolder params) {
        Timber.d("onEventMainThread PostFinderSearchAmbiguousEvent %s", params);

        eventBus.removeStickyEvent(params);

        mapView.showFilterOptions(params.getParams());

        // service delivers ambiguous options
        mapView.setLoading(false);
    }

    /**
     * Received on a successful item details event.
     *
     * @param details the details answer with an item
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PostFinderItemDetailsHolder details) {
        Timber.d("onEventMainThread PostFinderItemDetailsSuccessfulEvent %s", details);

        eventBus.removeStickyEvent(details);

        mapView.showDetails(new PostFinderDetailsModel(details.getDetails()));
        mapView.setLoading(false);
    }

    /**
     * Received on failed item details event.
     *
     * @param store the store with the selected item
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PostFinderItemHolder store) {
        Timber.d("onEventMainThread PostFinderItemDetailsFailedEvent %s", store);

        eventBus.removeStickyEvent(store);

        // On a details failure, the basic item data is shown instead.
        mapView.showItemDetails(new MapItem(store.getItem()));
        mapView.setLoading(false);
    }

    /**
     * Received when a result of permission request comes in.
     * @param status container with status
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PermissionStatus status) {
        Timber.d("onEventMainThread PermissionResponseEvent %s", status);

        // Only a granted location permission consumes the sticky event. Other statuses stay for
        // other subscribers.
        if (status.isGranted("android.permission.ACCESS_COARSE_LOCATION") || status.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            eventBus.removeStickyEvent(status);

            mapView.showPermissionHint();
        }
    }
}
