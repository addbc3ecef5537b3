package de.peldelia.postmobil.postfinder.map;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.tracking.Tracker;

import java.lang.ref.WeakReference;

/**
 * Collects locations from network and GPS for 15 seconds and keeps the most accurate one. If none
 * arrives, it falls back to the providers' last known locations. Holds the fragment only weakly.
 */
class LastLocationTracker {
    private final LocationManager locationManager;
    private final LocationListener locationListener;
    private final WeakReference<MapFragment2> mapViewRef;
    private final Handler handler;
    private final Tracker searchTracker;
    private final Runnable timeoutRunnable;

    private boolean listening;
    private Location lastLocation = null;

    LastLocationTracker(MapFragment2 view) {
        locationManager = view.getLocationManager();
        mapViewRef = new WeakReference<>(view);
        listening = true;
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // keep the location if it is more accurate than the previous one
                if (listening && (lastLocation == null || location.getAccuracy() < lastLocation.getAccuracy())) {
                    lastLocation = location;
                    // Assumes the fragment is still alive. The weak reference returns null once it
                    // has been collected.
                    mapViewRef.get().moveCameraTo(lastLocation);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                // not used
            }

            @Override
            public void onProviderEnabled(String s) {
                // not used
            }

            @Override
            public void onProviderDisabled(String s) {
                // not used
            }
        };

        handler = new Handler();
        searchTracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // On timeout the listener is removed first, so no late update can replace the
                // result after it is reported.
                locationManager.removeUpdates(locationListener);
                if (lastLocation == null) {
                    // The fallback runs only when no live fix arrived within the timeout.
                    if (!tryLastKnownLocation()) {
                        mapViewRef.get().showLocationError();
                    }
                }
                mapViewRef.get().setLocationButtonEnabled(true);
                // Reports whether any location was found, from either a live fix or a last known
                // one.
                searchTracker.trackPfLocationSearch(lastLocation != null);
            }
        };
    }

    /**
     * Tries to get a position from last successfully fetched location on a provider.
     *
     * @return true if there is a position present.
     */
    private boolean tryLastKnownLocation() {
        // passive provider
        updateLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

        // gps provider
        updateLastKnownLocation(LocationManager.GPS_PROVIDER);

        // internet provider
        updateLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // Unlike live updates, a fallback location counts as found even while not listening. It is
        // only kept from the camera.
        if (lastLocation != null) {
            if (listening) {
                mapViewRef.get().moveCameraTo(lastLocation);
            }
            return true;
        }
        return false;
    }

    /**
     * Tries to get a position from last successfully fetched location on a provider.
     * @param provider type of location provider
     */
    private void updateLastKnownLocation(String provider) {
        Location lastProviderLocation = locationManager.getLastKnownLocation(provider);

        if (lastProviderLocation != null) {
            // Applied in order passive, GPS, network. A later provider replaces the pick only with
            // strictly better accuracy, so on a tie the earlier one wins.
            if (lastLocation == null || lastProviderLocation.getAccuracy() < lastLocation.getAccuracy()) {
                lastLocation = lastProviderLocation;
            }
        }
    }

    /**
     * Starts locating with a 15 second timeout.
     */
    void startLocating() {
        // Clearing this first ensures a result from an earlier run cannot satisfy the new one.
        lastLocation = null;

        // request updates from all enabled providers
        if (!requestProviderUpdates()) {
            // With no enabled provider there is no timeout, and the location button stays enabled.
            mapViewRef.get().showLocationError();
            searchTracker.trackPfLocationSearch(false);
        } else {
            mapViewRef.get().setLocationButtonEnabled(false);

            // start timeout
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 15 * DateUtils.SECOND_IN_MILLIS);
        }
    }

    /**
     * Sets whether new locations are passed on to the view.
     *
     */
    void setListening(boolean listening) {
        this.listening = listening;
    }

    /**
     * Stops locating and cancels the timeout.
     */
    void stopLocating() {
        // Re-enables the button even when no locating was started.
        mapViewRef.get().setLocationButtonEnabled(true);
        handler.removeCallbacks(timeoutRunnable);
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Requests updates from the network and gps providers if they are enabled.
     *
     * @return true if any provider was enabled
     */
    private boolean requestProviderUpdates() {
        boolean result = false;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            // Once a provider has been registered, the result stays true.
            result = true | result;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            result = true | result;
        }
        return result;
    }
}
