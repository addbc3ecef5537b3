/*
 * Implements LocationNavigator by starting intents. One intent asks the Google Maps app for a
 * route to a destination point, and another opens the system location settings. Permission and
 * service checks are handed to an ActionHandler that SharedUIComponentSource supplies when the
 * navigator is created.
 */
package de.peldelia.postmobil.postfinder.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import javax.inject.Inject;

import de.peldelia.postmobil.postfinder.AppResources;
import de.peldelia.postmobil.sharedui.actions.ActionHandler;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

/**
 * Navigator implementation that opens the Google Maps app to navigate the user towards the pickup location.
 *
 */
class GoogleMapsNavigator implements LocationNavigator {

    /**
     * Fetched once for each navigator instance; the two check methods below only forward to it.
     */
    private final ActionHandler locationHelper =
            new SharedUIComponentSource().getHelpComponent().getActionHandler();

    @Inject
    public GoogleMapsNavigator() {
    }

    @Override
    public void openMapsNavigation(final Context context, final Location pickUpLatLong) {
        try {
            // The coordinates are joined as text; for example, latitude 52.5 and longitude 13.4
            // give "daddr=52.5,13.4".
            final Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + pickUpLatLong.getLatitude()
                    + "," + pickUpLatLong.getLongitude());
            final Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // The package restriction means the intent goes only to the Google Maps app; if that
            // app is absent, startActivity throws ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);

        } catch (final ActivityNotFoundException e) {
            // The failure is logged and the user sees a long toast instead of a crash.
            timber.log.Timber.e(e, e.getMessage());
            Toast.makeText(context, AppResources.StringRes.st_map_googleMapsNotInstalled,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openLocationSettings(final Context context) {
        final Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(locationSettings);
    }

    @Override
    public void checkLocationPermission(final AppCompatActivity activity) {
        // Passes the activity with the flag false; what the handler does with them is outside this
        // class.
        locationHelper.onFlagChanged(activity, false);
    }

    @Override
    public void checkLocationServices(final Context context) {
        locationHelper.openFeedback(context);
    }
}
