/*
 * Gives the location finder's component creation one fixed entry point while the app chooses the
 * implementation. The app must call createMap with a DefaultComponentFactory first. Each instance
 * then keeps that factory and forwards all four create calls to it. The nested interfaces are the
 * component types that the factory returns.
 */
package de.peldelia.postmobil.postfinder.di;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import de.peldelia.postmobil.postfinder.location.LocationComponent;
import de.peldelia.postmobil.postfinder.map.MapFragment2;
import de.peldelia.postmobil.postfinder.map.MapViewController;
import de.peldelia.postmobil.postfinder.map.MapWrapper;

/**
 * Source for the components of the location finder. Forwards every call to the factory that the
 * app registered with {@link #createMap(DefaultComponentFactory)} before this object was made.
 */
public final class ComponentSource {

    /**
     * Shared by all instances; createMap sets it.
     */
    private static DefaultComponentFactory factory;

    /**
     * Fixed when the instance is built, so a later createMap call does not affect existing
     * instances.
     */
    private final DefaultComponentFactory delegate;

    public ComponentSource() {
        // Building an instance before registration fails at once, not later at the first create
        // call.
        if (factory == null) {
            throw new IllegalStateException("Call ComponentSource.createMap() before calling new ComponentSource()");
        }
        delegate = factory;
    }

    /**
     * Registers the factory that every instance created afterwards delegates to.
     */
    public static void createMap(DefaultComponentFactory factory) {
        // This replaces any earlier factory without a check; registering null makes every later
        // constructor throw.
        ComponentSource.factory = factory;
    }

    public ViewComponent createViewComponent(MapFragment2 view) {
        return delegate.createViewComponent(view);
    }

    public LocationComponent createSearchComponent() {
        return delegate.createSearchComponent();
    }

    public MapViewComponent createMapViewComponent(MapView mapView) {
        return delegate.createMapViewComponent(mapView);
    }

    public MapComponent createMapComponent(Context context, GoogleMap map) {
        return delegate.createMapComponent(context, map);
    }

    /**
     * Injects the map screen: its permission helper and its presenter.
     */
    public interface ViewComponent {
        void inject(MapFragment2 fragment);
    }

    public interface MapViewComponent {
        MapViewController mapViewController();
    }

    public interface MapComponent {
        MapWrapper mapWrapper();
    }
}
