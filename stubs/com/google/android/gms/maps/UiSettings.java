package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's UiSettings: whether the map shows its own my-location button
 * (the stand-in map view draws no controls).
 */
public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
