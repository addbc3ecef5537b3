/*
 * Supplies navigators; every call returns a new GoogleMapsNavigator.
 */
package de.peldelia.postmobil.postfinder.location;

public class LocationModule {

    LocationNavigator provideNavigator() {
        return new GoogleMapsNavigator();
    }
}
