package de.peldelia.postmobil.postfinder.map;

/**
 * Module providing the post finder map view.
 *
 */
public class PostFinderMapViewModule {
    /**
     * Despite its name, this holds the view, not a presenter.
     */
    private final PostFinderMapContract.PostFinderMapView presenter;

    /**
     * Creates the module for a map view.
     * @param presenter the map view to provide
     */
    public PostFinderMapViewModule(PostFinderMapContract.PostFinderMapView presenter) {
        this.presenter = presenter;
    }

    /**
     * Provides the post finder map view.
     *
     * @return the map view given on construction
     */
    PostFinderMapContract.PostFinderMapView providePresenter() {
        // Returns the view given at construction. The factory rejects a null value.
        return presenter;
    }
}
