package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap (the SDK is a renderer that needs Play services and
 * is served only as AARs). It keeps the markers, the camera (target and zoom on a Web Mercator
 * plane), the padding and the listeners, so the app's own map logic runs: camera moves report
 * their start and, once settled, idle; taps on the MapView reach the marker and map click
 * listeners. It draws no tiles.
 */
public class GoogleMap {
    private static final int TILE_SIZE_DP = 256;
    private static final float MAX_ZOOM = 21.0F;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The camera jumps at once and the move is reported as REASON_API_ANIMATION, whereas the SDK
     * animates and reports an app's own animateCamera call as REASON_DEVELOPER_ANIMATION.
     */
    public void animateCamera(CameraUpdate update) {
        moveTo(update, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Nothing is checked here either, whereas the SDK throws a SecurityException when no location
     * permission has been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // The stand-in map view draws no location layer.
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    List<Marker> getMarkers() {
        return markers;
    }

    /** Screen position of a point in the map view, for drawing and for taps. */
    PointF toScreen(LatLng point) {
        double world = worldSize(camera.zoom);
        return new PointF((float) (centreX() + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world),
            (float) (centreY() + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world));
    }

    /** Moves the camera by a drag of the given pixels; the MapView reports start and idle. */
    void panBy(float dx, float dy) {
        camera = CameraPosition.fromLatLngZoom(fromScreen(centreX() + dx, centreY() + dy), camera.zoom);
        view.invalidate();
    }

    void startMove(int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
    }

    /** Reports idle once the current move has ended, as the SDK does after a move or animation. */
    void settle() {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** A tap: the nearest marker within reach gets the marker click, otherwise the map is clicked. */
    void tap(float x, float y) {
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        for (Marker marker : markers) {
            PointF p = toScreen(marker.getPosition());
            float distance = (float) Math.hypot(p.x - x, p.y - y);
            if (distance <= reach) {
                reach = distance;
                hit = marker;
            }
        }
        // The listener's boolean result is ignored; the SDK, on false, centres the camera on the
        // marker and opens its info window.
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
        } else if (hit == null && mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private void moveTo(CameraUpdate update, int reason) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("The map view has no size yet: bounds need a laid-out map");
        }
        LatLngBounds bounds = update.bounds;
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double width = Math.max(1, view.getWidth() - paddingLeft - paddingRight - 2 * update.padding);
        double height = Math.max(1, view.getHeight() - paddingTop - paddingBottom - 2 * update.padding);
        // The zoom at which the bounds just fill the padded view.
        double scale = Math.min(width / Math.max(east - west, 1e-9), height / Math.max(south - north, 1e-9));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale / worldSize(0)) / Math.log(2)));

        startMove(reason);
        camera = CameraPosition.fromLatLngZoom(fromMercator((west + east) / 2, (north + south) / 2), zoom);
        view.invalidate();
        settle();
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize(camera.zoom);
        return fromMercator(mercatorX(camera.target.longitude) + (x - centreX()) / world,
            mercatorY(camera.target.latitude) + (y - centreY()) / world);
    }

    private float centreX() {
        return paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2F;
    }

    private float centreY() {
        return paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2F;
    }

    private double worldSize(float zoom) {
        return TILE_SIZE_DP * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromMercator(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
