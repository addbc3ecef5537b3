package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's UiSettings: whether the map shows its own my-location button.
 */
public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
        // The stand-in map view draws no controls.
    }
}
