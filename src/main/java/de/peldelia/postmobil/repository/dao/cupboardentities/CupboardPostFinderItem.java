/*
 * Holds a storable snapshot of a PostFinderItem together with the time the snapshot was taken.
 * Both the constructor and later refreshes go through copyValues. It overwrites every value field
 * and restamps mUpdatedAt but never touches _id, so refreshing an already stored object keeps its
 * key.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import android.location.Location;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;

import org.joda.time.DateTime;

public class CupboardPostFinderItem {

    /**
     * Nullable storage key, separate from mId, which holds the item's own id.
     */
    private Long _id;

    private long mId;

    private StandortType mType;

    private String mAddress;

    private int mDistance;

    private String mImageID;

    private Location mLocation;

    private String mTitle;

    /**
     * Milliseconds since the epoch at the last copyValues call.
     */
    private long mUpdatedAt;


    public CupboardPostFinderItem() {
    }

    public CupboardPostFinderItem(PostFinderItem postFinderItem) {
        copyValues(postFinderItem);
    }

    // Copies all values and stamps the current time as the update time
    public final void copyValues(PostFinderItem postFinderItem) {

        this.mId = postFinderItem.getId();
        this.mType = postFinderItem.getType();
        this.mAddress = postFinderItem.getAddress();
        this.mDistance = postFinderItem.getDistance();
        this.mImageID = postFinderItem.getImageID();
        this.mLocation = postFinderItem.getLocation();
        this.mTitle = postFinderItem.getTitle();
        // Uses the device clock at copy time, not any time carried by the item.
        this.mUpdatedAt = (new DateTime()).getMillis();
    }


    public long getId() { return mId; }

    public StandortType getType() { return mType; }

    public String getAddress() { return mAddress; }

    public int getDistance() { return mDistance; }

    public String getImageID() { return mImageID; }

    public Location getLocation() { return mLocation; }

    public String getTitle() { return mTitle; }

    public long getUpdatedAt() { return mUpdatedAt; }
}
