/*
 * Adapts a GoogleMap for the map screen. Markers are created from MapItems, tagged with them and
 * indexed by item key so they can be found again, and one marker is tracked as selected. Selection
 * shows through the icon hue from iconFor and through the z-index. The remaining methods pass
 * camera moves, padding, the location layer and listeners straight to the map.
 */
package de.peldelia.postmobil.postfinder.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.peldelia.postmobil.postfinder.viewmodel.MapItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the {@link GoogleMap}: keeps the markers by the key of their item and the selected marker.
 * A marker's tag is its {@link MapItem}.
 */
public class MapWrapper {
    private final GoogleMap map;
    /**
     * Maps an item key to its marker; bindItem adds entries, resetMarker and clearMarkers remove
     * them, and hasMarkers and getMarkerPositions read them.
     */
    private final Map<String, Marker> markers = new HashMap<>();
    /**
     * Set by setSelectedMarker, or by updateMarker when selected is true; updateMarker with false
     * leaves it as it is.
     */
    private Marker selectedMarker;

    public MapWrapper(GoogleMap map) {
        this.map = map;
    }

    /**
     * The screen has its own location button, so the map's one is turned off.
     */
    public void init() {
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public boolean hasSelection() {
        return selectedMarker != null;
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public void setSelectedMarker(Marker marker) {
        selectedMarker = marker;
    }

    public void clearMarkers() {
        // map.clear removes every marker from the map, so the index is emptied too to keep the two
        // in step.
        map.clear();
        markers.clear();
    }

    /**
     * Markers are not grouped into clusters here, so there are none to clear.
     */
    public void clearClusters() {
    }

    /**
     * Adds a marker for the item at its location.
     *
     * @param icon the marker's image, or null for the default one of its selection state
     */
    public Marker addMarker(MapItem item, BitmapDescriptor icon, boolean selected) {
        Location location = item.getLocation();
        Marker marker = map.addMarker(new MarkerOptions()
            .position(new LatLng(location.getLatitude(), location.getLongitude()))
            .icon(icon != null ? icon : iconFor(selected)));
        // Tagging and indexing right after creation make the marker findable at once through
        // getItemFor and getMarkerFor.
        bindItem(marker, item);
        return marker;
    }

    /**
     * Shows the marker in the given selection state; a selected marker becomes the selection.
     */
    public void updateMarker(Marker marker, MapItem item, boolean selected) {
        bindItem(marker, item);
        // Replaces any custom icon given to addMarker with the default icon of the selection
        // state.
        marker.setIcon(iconFor(selected));
        // Z-index 1 draws the selected marker above the others, which sit at 0, where markers
        // overlap.
        marker.setZIndex(selected ? 1 : 0);
        if (selected) {
            selectedMarker = marker;
        }
    }

    /**
     * Removes the marker from the map.
     */
    public void resetMarker(Marker marker) {
        // Removing through the values view drops the entry whose value equals this marker, so the
        // index holds no marker that has left the map.
        markers.values().remove(marker);
        marker.remove();
    }

    public void bindItem(Marker marker, MapItem item) {
        marker.setTag(item);
        // A second marker for the same key replaces the first in the index, while the first stays
        // on the map.
        markers.put(item.getKey(), marker);
    }

    public MapItem getItemFor(Marker marker) {
        // Casts the tag set by bindItem; a marker that was never bound gives null.
        return (MapItem) marker.getTag();
    }

    public Marker getMarkerFor(String key) {
        // Null when no marker is indexed under the key.
        return markers.get(key);
    }

    public boolean isSameMarker(Marker first, Marker second) {
        // The first marker must not be null; a null second marker gives false.
        return first.equals(second);
    }

    public boolean isVisibleMarker(Marker marker) {
        // A null marker counts as not visible.
        return marker != null && marker.isVisible();
    }

    public boolean hasMarkers() {
        return !markers.isEmpty();
    }

    public Iterable<LatLng> getMarkerPositions() {
        // Builds a fresh list on each call, in the index's unspecified hash order.
        List<LatLng> positions = new ArrayList<>();
        for (Marker marker : markers.values()) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    public CameraUpdate newBounds(LatLngBounds bounds, int padding) {
        // The map must already be laid out when this update is applied, otherwise the Maps API
        // rejects it.
        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    /**
     * Shows the user's position on the map. Needs the location permission.
     */
    public void setLocationEnabled(boolean enabled) {
        map.setMyLocationEnabled(enabled);
    }

    public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        map.setOnCameraIdleListener(listener);
    }

    public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        map.setOnCameraMoveStartedListener(listener);
    }

    public void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
        map.setOnMapClickListener(listener);
    }

    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        map.setOnMarkerClickListener(listener);
    }

    private static BitmapDescriptor iconFor(boolean selected) {
        // Red marks the selected marker and azure all the others.
        return BitmapDescriptorFactory.defaultMarker(selected ? BitmapDescriptorFactory.HUE_RED : BitmapDescriptorFactory.HUE_AZURE);
    }
}
