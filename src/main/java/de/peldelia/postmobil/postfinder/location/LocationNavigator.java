package de.peldelia.postmobil.postfinder.location;

import android.content.Context;
import android.location.Location;
import android.support.v7.app.AppCompatActivity;

/**
 * <p>
 * Interface for classes which can navigate the user to certain locations.
 * </p>
 *
 */
public interface LocationNavigator {

    /**
     * Opens map application with a route up to the location.
     *
     * @param context       Context of the calling object.
     * @param pickUpLatLong Latitude and longitude of the pick up location.
     */
    void openMapsNavigation(Context context, Location pickUpLatLong);

    /**
     * Navigates the user to the location settings to activate the location service.
     *
     * @param context The context.
     */
    void openLocationSettings(Context context);

    /**
     * Passes the activity on to the shared action handler.
     */
    void checkLocationPermission(final AppCompatActivity activity);

    /**
     * Passes the context on to the shared action handler.
     */
    void checkLocationServices(Context context);
}
