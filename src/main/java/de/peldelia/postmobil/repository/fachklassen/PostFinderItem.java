/*
 * One location found by the post finder, with its id, StandortType, address, title, image id and
 * Android Location. All of these are fixed except the distance, which setDistance can overwrite.
 */
package de.peldelia.postmobil.repository.fachklassen;

import android.location.Location;

public class PostFinderItem {
	private final long mId;
	private final StandortType mType;
	private final String mAddress;
	private final String mTitle;
	/**
	 * Left non-final so the distance can be replaced after construction without rebuilding the
	 * item; its unit is whatever the caller passes in.
	 */
	private int mDistance;
	private final String mImageID;
	private final Location mLocation;

	public PostFinderItem(long id,
						  StandortType type,
						  String address,
						  int distance,
						  String imageID,
						  Location location,
						  String title) {
		mId = id;
		mType = type;
		mAddress = address;
		mDistance = distance;
		mImageID = imageID;
		mLocation = location;
		mTitle = title;
	}

	public long getId() {
		return mId;
	}

	public StandortType getType() {
		return mType;
	}

	public String getAddress() {
		return mAddress;
	}

	public int getDistance() {
		return mDistance;
	}

	public void setDistance(int distance) {
		this.mDistance = distance;
	}

	public String getImageID() {
		return mImageID;
	}

	public Location getLocation() {
		return mLocation;
	}

	public String getTitle() {
		return mTitle;
	}
}
