package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's LatLng (the SDK is served only as AARs that need Play
 * services): a point given by latitude and longitude in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Stored as given; the SDK clamps latitude to [-90, 90] and wraps longitude into [-180,
        // 180).
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
