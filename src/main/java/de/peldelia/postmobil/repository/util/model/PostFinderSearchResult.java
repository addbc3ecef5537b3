/*
 * Holds PostFinderItem results together with a latitude and longitude. The list is copied on
 * construction and again on every getItems call.
 */
package de.peldelia.postmobil.repository.util.model;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;

import java.util.ArrayList;
import java.util.List;

public class PostFinderSearchResult {
    private final List<PostFinderItem> items;
    private final double latitude;
    private final double longitude;

    public PostFinderSearchResult(final List<PostFinderItem> items, final double latitude, final double longitude) {
        // Copying keeps the stored list apart from the caller's list, though the items themselves
        // are shared. A null list throws here.
        this.items = new ArrayList<>(items);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public List<PostFinderItem> getItems() {
        return new ArrayList<>(items);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
