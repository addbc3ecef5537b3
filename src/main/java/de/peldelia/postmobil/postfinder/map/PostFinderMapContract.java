package de.peldelia.postmobil.postfinder.map;

import android.location.Location;

import de.peldelia.postmobil.postfinder.viewmodel.MapItem;
import de.peldelia.postmobil.postfinder.viewmodel.PostFinderDetailsModel;
import de.peldelia.postmobil.postfinder.viewmodel.StationTypeKey;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.util.model.ConnectionErrorHolder;
import de.peldelia.postmobil.sharedui.LifecycleCallbacks;
import de.peldelia.postmobil.sharedui.ResultCallback;

import java.util.List;
import java.util.SortedMap;

/**
 * Contract between {@link PostFinderMapView} and {@link PostFinderPresenter}.
 *
 */
public interface PostFinderMapContract {

    /**
     * Methods that will be called by {@link PostFinderMapView} implementations.
     */
    interface PostFinderPresenter extends LifecycleCallbacks {

        /**
         * Repeats the last successful search unless {@link PostFinderMapView#canSearch(boolean)} returns true.
         */
        void retrySearch();

        /**
         * Will start a search near a specific location.
         * @param latMarker latitude of the searched location
         * @param longMarker longitude of the searched location
         * @param stillOpen true if only locations that are open now are asked for
         * @param keepLocation if true the keep-location variant of the nearby search is used
         */
        void searchAt(double latMarker, double longMarker, boolean stillOpen, boolean keepLocation);

        /**
         * Starts a search using the query. An empty query repeats the last successful search,
         * a query shorter than two characters shows an error.
         * @param query the search query
         * @param stillOpen true if only locations that are open now are asked for
         */
        void searchByText(String query, boolean stillOpen);

        /**
         * Repeats the last search for text or location.
         * @param saved if true repeats the last successful search, otherwise the last started one
         */
        void repeatLastSearch(boolean saved);

        /**
         * Adds/removes the selected filter.
         * @param key the filter to handle
         * @param perform if true will search with the selected filters
         */
        void toggleFilter(StationTypeKey key, boolean perform);

        /**
         * Closes the details shown in the view.
         */
        void openFilterPanel();

        /**
         * Resets selected filters to all filters.
         */
        void resetFilters();

        /**
         * Clears all current filters from selection, see {@link PostFinderMapView#setFilterActive(boolean)}
         */
        void clearFilters();

        /**
         * Selects an item, moves the camera to it and loads its details.
         *
         * @param id id of a station item
         * @param type type of a station item
         */
        void selectItem(long id, StandortType type);

        /**
         * Saves an item which will cause a details search being started.
         * @param item model data of the selected item
         */
        void saveItem(MapItem item);

        /**
         * Returns a currently configured {@link StationTypeKey} filterList.
         *
         * @return list of active filterList
         */
        List<StationTypeKey> getActiveFilters();

        /**
         * Returns a list of all available filter types.
         * @return list of all filters.
         */
        List<StationTypeKey> getAllFilters();

        /**
         * Returns the current search query (also see {@link #setSearchText(String)}).
         * @return current search text
         */
        String getSearchText();

        /**
         * Returns if the last search had any results.
         * @return true if received any result
         */
        boolean hasResults();

        /**
         * Sets query for a search and will also call {@link PostFinderMapView#showSearchText(String)}.
         * @param query current search text
         */
        void setSearchText(String query);

        /**
         * Wraps an item with the given selection state.
         * @param item item to check
         * @param select selection state of the returned item; if false a current selection of this item is cleared
         * @return wrapped item, or null if item is null
         */
        MapItem wrapItem(MapItem item, boolean select);

        /**
         * @return true if item is selected
         */
        boolean hasSelectedItem();

        /**
         * Sets current user location coordinates.
         * @param location the user's location
         */
        void setUserLocation(Location location);

        /**
         * Shows an error message in the view.
         * @param message message to display
         */
        void showError(String message);
    }


    /**
     * Methods to be called by this Presenter to affect View
     */
    interface PostFinderMapView extends ResultCallback<PostFinderPresenter> {

        /**
         * Shows/hides the loading state.
         * @param isLoading true when loading in progress
         */
        void setLoading(boolean isLoading);

        /**
         * Returns if the view handles a retry itself.
         * @param hasItems true if the last search had results
         * @return false if the presenter should repeat the last search.
         */
        boolean canSearch(boolean hasItems);

        /**
         * Notifies the view of a changed filter selection.
         *
         * @param isActive false if a filter was removed
         */
        void setFilterActive(boolean isActive);

        /**
         * Moves the map camera to a location.
         *
         * @param location coordinates to move to.
         */
        void moveCameraTo(Location location);

        /**
         * Shows the results of a search.
         * @param items List of marker data
         */
        void showResults(List<MapItem> items);

        /**
         * Displays a current marker at an arbitrary position, f.e. the last search position.
         * @param latitude latitude to display marker at
         * @param longitude longitude to display marker at
         */
        void showMarkerAt(double latitude, double longitude);

        /**
         * Closes marker details.
         */
        void closeDetails();

        /**
         * Selects an item.
         * @param item item from list or map that should be selected
         */

        void selectMarker(MapItem item);

        /**
         * Displays details for an item.
         * @param item MapItem model to be displayed
         */
        void showItemDetails(MapItem item);

        /**
         * Shows loaded item details.
         * @param details details result to display
         */
        void showDetails(PostFinderDetailsModel details);

        /**
         * Sets search text in the search bar.
         * @param query query to display
         */
        void showSearchText(String query);

        /**
         * Shows a message.
         *
         * @param message the message to display
         */
        void showMessage(String message);

        /**
         * Displays the user's location.
         * @param location to display
         */
        void showUserLocation(Location location);

        /**
         * Shows the options of an ambiguous search.
         * @param params param list to display
         */
        void showFilterOptions(SortedMap<String, String> params);

        /**
         * Displays a search error.
         * @param errorHolder error data
         */
        void showSearchError(ConnectionErrorHolder.ConnectionError errorHolder);

        /**
         * Returns if only locations that are open now are asked for.
         * @return true if the filter is on
         */
        boolean isStillOpen();

        /**
         * Called after a location permission was granted.
         */
        void showPermissionHint();
    }
}
