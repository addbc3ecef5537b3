/*
 * Forwards the hosting screen's lifecycle calls to the MapView, which needs onCreate before the
 * others. It hands out the GoogleMap through getMapAsync and notes in ready that the map has
 * arrived. The view's own message queue and view tree observer are exposed for delayed tasks and
 * layout listeners.
 */
package de.peldelia.postmobil.postfinder.map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Wraps the {@link MapView}: passes the lifecycle on and knows whether the map is ready.
 */
public class MapViewController {
    private final MapView mapView;
    /**
     * Set once the map has been delivered and never cleared.
     */
    private boolean ready;

    public MapViewController(MapView mapView) {
        this.mapView = mapView;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void setOnMapReadyCallback(final OnMapReadyCallback callback) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // Set before the callback runs, so isReady already returns true inside it.
                ready = true;
                callback.onMapReady(map);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    /**
     * Runs the task after the delay; a task still waiting is replaced, so only the last one runs.
     */
    public void postDelayed(Runnable task, long delayMillis) {
        // removeCallbacks matches by Runnable instance, so only a task posted again as the same
        // object is replaced; two distinct objects both run.
        mapView.removeCallbacks(task);
        mapView.postDelayed(task, delayMillis);
    }

    public boolean isLaidOut() {
        // Tells whether the MapView has been through at least one layout pass.
        return mapView.isLaidOut();
    }

    public void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void removeOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public void setVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the map's size and its place in the layout while it is
        // hidden.
        mapView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
