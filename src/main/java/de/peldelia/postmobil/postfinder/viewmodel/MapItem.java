/*
 * Holds an immutable display snapshot of a PostFinderItem. The constructor copies each model field
 * and adds a highlight flag, and the getters return the stored values. It also derives
 * presentation values from those fields: an image name, a distance label, a string key and a
 * feedback URL. toItem builds a PostFinderItem from the stored fields again.
 */
package de.peldelia.postmobil.postfinder.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;

import de.peldelia.postmobil.postfinder.AppResources;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;

import java.io.Serializable;
import java.util.Locale;

public class MapItem implements Serializable {
    private final long itemId;
    private final StandortType type;
    private final String address;
    private final int distance;
    private final String imageId;
    private final Location location;
    private final String title;
    private final boolean highlighted;

    public MapItem(PostFinderItem model) {
        this(model, false);
    }

    /**
     * highlighted is not part of the model, and toItem drops it. A round trip through toItem and
     * the one-argument constructor therefore gives an unhighlighted item.
     */
    public MapItem(PostFinderItem model, boolean highlighted) {
        itemId = model.getId();
        type = model.getType();
        address = model.getAddress();
        distance = model.getDistance();
        imageId = model.getImageID();
        location = model.getLocation();
        title = model.getTitle();
        this.highlighted = highlighted;
    }

    public long getItemId() {
        return itemId;
    }

    public StandortType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * With useBg the suffix "-bg" is appended, so imageId "abc" becomes "abc-bg".
     */
    public String getImageName(boolean useBg) {
        if (useBg) {
            return imageId + "-bg";
        } else {
            return imageId;
        }
    }

    public Location getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Zero or negative distances give an empty label. Values below 1000 go into the meter string
     * unchanged. Larger values are divided by 1000 and printed with two decimals in the default
     * locale, so 1234 becomes "1.23" or "1,23".
     */
    public String formatDistance(Resources resources) {
        if (distance <= 0) {
            return "";
        } else if (distance < 1000) {
            return resources.getString(AppResources.StringRes.st_map_distanceMeter, distance);
        } else {
            return resources.getString(AppResources.StringRes.st_map_distanceKilometer, String.format(Locale.getDefault(), "%.2f", distance / 1000d));
        }
    }

    /**
     * Joins the id and the enum name with no separator, so id 42 of type branch gives "42branch".
     */
    public String getKey() {
        return String.valueOf(itemId) + type.name();
    }

    public String getFeedbackUrl(Context context) {
        return context.getString(AppResources.StringRes.st_urlFeedback, getType().name(), getItemId());
    }

    public PostFinderItem toItem() {
        return new PostFinderItem(itemId, type, address, distance, imageId, location, title);
    }
}
