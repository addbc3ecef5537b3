/*
 * Builds the four component types by hand from generated factories and injectors. The map screen's
 * injection sets its permission helper, then builds and injects the presenter. The other methods
 * wrap a new LocationComponent, MapViewController or MapWrapper. Nothing is cached, so each call
 * creates new objects.
 */
package de.peldelia.postmobil.postfinder.di;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import de.peldelia.postmobil.postfinder.location.DaggerLocationComponent;
import de.peldelia.postmobil.postfinder.location.LocationComponent;
import de.peldelia.postmobil.postfinder.map.MapCallbackInjector;
import de.peldelia.postmobil.postfinder.map.MapFragment2;
import de.peldelia.postmobil.postfinder.map.MapViewController;
import de.peldelia.postmobil.postfinder.map.MapWrapper;
import de.peldelia.postmobil.postfinder.map.PostFinderMapViewFactory;
import de.peldelia.postmobil.postfinder.map.PostFinderMapViewModule;
import de.peldelia.postmobil.postfinder.map.PostFinderPresenterImpl;
import de.peldelia.postmobil.postfinder.map.PostFinderPresenterImpl_Factory;
import de.peldelia.postmobil.postfinder.map.PostFinderPresenterInjector;
import de.peldelia.postmobil.sharedui.permission.PermissionRequesterImpl_Factory;

/**
 * Builds the location finder's components by hand, the way the generated dagger code would.
 */
public class DefaultComponentFactory {

    /**
     * The view passed here builds the presenter's view module; the fragment passed to inject only
     * receives the permission helper.
     */
    ComponentSource.ViewComponent createViewComponent(final MapFragment2 view) {
        return new ComponentSource.ViewComponent() {
            @Override
            public void inject(MapFragment2 fragment) {
                MapCallbackInjector.injectPermissionHelper(fragment, PermissionRequesterImpl_Factory.newInstance());
                // attachToViews hands the presenter to the view.
                PostFinderPresenterImpl presenter = PostFinderPresenterImpl_Factory.newInstance(
                    PostFinderMapViewFactory.provideMapView(new PostFinderMapViewModule(view)));
                // Member injection runs after construction, so the presenter's injected fields are
                // only set from this point on.
                PostFinderPresenterInjector.injectMembers(presenter);
            }
        };
    }

    LocationComponent createSearchComponent() {
        // Each call builds a new LocationComponent.
        return DaggerLocationComponent.builder().build();
    }

    ComponentSource.MapViewComponent createMapViewComponent(final MapView mapView) {
        return new ComponentSource.MapViewComponent() {
            @Override
            public MapViewController mapViewController() {
                // Each call makes a new controller for the same captured MapView.
                return new MapViewController(mapView);
            }
        };
    }

    ComponentSource.MapComponent createMapComponent(Context context, final GoogleMap map) {
        return new ComponentSource.MapComponent() {
            @Override
            public MapWrapper mapWrapper() {
                // Each call makes a new wrapper around the same captured GoogleMap.
                return new MapWrapper(map);
            }
        };
    }
}
