package de.peldelia.postmobil.postfinder.map;

/**
 * Supplies the module's map view to dependency injection.
 */
public final class PostFinderMapViewFactory implements a.a.b_2<PostFinderMapContract.PostFinderMapView> {
    private PostFinderMapViewModule mapViewProvider;

    @Override
    public Object get() {
        return provideMapView();
    }

    public PostFinderMapContract.PostFinderMapView provideMapView() {
        // Fails with this message if the module holds a null view, since the result is not
        // nullable.
        return a.a.c_2.a(mapViewProvider.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static variant for a module that is passed in, with the same null check.
     */
    public static PostFinderMapContract.PostFinderMapView provideMapView(PostFinderMapViewModule mapViewProvider) {
        return a.a.c_2.a(mapViewProvider.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
