/*
 * Sits between the filter list's rows and the map presenter, passing on three actions: toggling
 * one type, selecting all types and selecting none. The two bulk actions send a tracking event
 * first and then call the presenter.
 */
package de.peldelia.postmobil.postfinder.animation;

import de.peldelia.postmobil.postfinder.map.PostFinderMapContract;
import de.peldelia.postmobil.postfinder.viewmodel.StationTypeKey;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;

/**
 * Passes the taps in the filter list on to the presenter. Changes made in the open list do not
 * search; closing the list repeats the search with the new filters.
 */
public class FilterActionPresenter {
    private final PostFinderMapContract.PostFinderPresenter presenter;
    private final Tracker tracker;

    public FilterActionPresenter(PostFinderMapContract.PostFinderPresenter presenter) {
        this.presenter = presenter;
        // The tracker comes from the shared UI app component when this object is built, so that
        // component must be ready before this constructor runs.
        this.tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();
    }

    void toggleFilter(StationTypeKey key) {
        // A single toggle sends no tracking event, unlike the two bulk actions.
        presenter.toggleFilter(key, false);
    }

    void resetFilters() {
        tracker.trackPfFilter(TrackingEvents.FilterEvent.TAP_AUF_ALLE_FILTER_HINZUFUEGEN);
        presenter.resetFilters();
    }

    void clearFilters() {
        tracker.trackPfFilter(TrackingEvents.FilterEvent.TAP_AUF_ALLE_FILTER_ENTFERNEN);
        presenter.clearFilters();
    }
}
