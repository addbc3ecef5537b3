/*
 * Serves the map view stored in a PostFinderMapViewModule to Dagger; get and both provideMapView
 * forms return that one module-held instance.
 */
package de.peldelia.postmobil.postfinder.map;

public final class PostFinderMapViewFactory implements dagger.internal.Factory<PostFinderMapContract.PostFinderMapView> {
    private PostFinderMapViewModule mapViewProvider;

    public PostFinderMapViewFactory(PostFinderMapViewModule mapViewProvider) {
        this.mapViewProvider = mapViewProvider;
    }

    @Override
    public PostFinderMapContract.PostFinderMapView get() {
        return provideMapView();
    }

    public PostFinderMapContract.PostFinderMapView provideMapView() {
        // checkNotNull throws a NullPointerException with this message when the module holds null,
        // so a view must be given to the module first.
        return dagger.internal.Preconditions.checkNotNull(mapViewProvider.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PostFinderMapContract.PostFinderMapView provideMapView(PostFinderMapViewModule mapViewProvider) {
        return dagger.internal.Preconditions.checkNotNull(mapViewProvider.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
