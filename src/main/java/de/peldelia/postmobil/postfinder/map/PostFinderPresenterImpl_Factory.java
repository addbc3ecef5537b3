/*
 * Builds a PostFinderPresenterImpl for Dagger from a provider of the map view; each get call
 * creates a new presenter.
 */
package de.peldelia.postmobil.postfinder.map;

import javax.inject.Provider;

public final class PostFinderPresenterImpl_Factory implements dagger.internal.Factory<PostFinderPresenterImpl> {
    private Provider<PostFinderMapContract.PostFinderMapView> mapViewProvider;

    public PostFinderPresenterImpl_Factory(Provider<PostFinderMapContract.PostFinderMapView> mapViewProvider) {
        this.mapViewProvider = mapViewProvider;
    }

    @Override
    public PostFinderPresenterImpl get() {
        return this.createPresenter();
    }

    public PostFinderPresenterImpl createPresenter() {
        PostFinderPresenterImpl result = new PostFinderPresenterImpl(mapViewProvider.get());
        // Runs attachToViews right after construction, handing the presenter to its view and
        // clearing earlier search items; newInstance skips this step.
        PostFinderPresenterInjector.injectMembers(result);
        return result;
    }

    public static PostFinderPresenterImpl newInstance(PostFinderMapContract.PostFinderMapView mapView) {
        return new PostFinderPresenterImpl(mapView);
    }
}
