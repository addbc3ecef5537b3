/*
 * Adds detail data to a PostFinderItem: opening hours keyed by an integer, each a list of Integer
 * arrays, the services offered, accessibility and parking flags, a longer title and an info text.
 * The item itself is held by reference, not copied.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostFinderItemDetails {
	private final PostFinderItem mPostFinderItem;
	private final Map<Integer, ArrayList<Integer[]>> mOpeningHours;
	private final List<String> mServices;
	private final boolean mHasHandicappedAccess;
	private final boolean mHasParkingArea;
	private final String mDetailedTitle;
	private final String mInfo;

	public PostFinderItemDetails(
			PostFinderItem postFinderItem,
			Map<Integer, ArrayList<Integer[]>> openingHours,
			List<String> services,
			boolean hasHandicappedAccess,
			boolean hasParkingArea,
			String detailedTitle,
			String info
	) {
		mPostFinderItem = postFinderItem;
		// openingHours must be non-null, since HashMap's copy constructor throws on null. Only the
		// outer map is copied; the lists and arrays inside stay shared with the caller.
		mOpeningHours = new HashMap<>(openingHours);
		// Unlike openingHours, a null services list is accepted and becomes an empty list, so
		// getServices never returns null.
		mServices = services != null ? new ArrayList<>(services) : new ArrayList<String>();
		mHasHandicappedAccess = hasHandicappedAccess;
		mHasParkingArea = hasParkingArea;
		mDetailedTitle = detailedTitle;
		mInfo = info;
	}

	public PostFinderItem getPostFinderItem() {
		return mPostFinderItem;
	}

	public Map<Integer, ArrayList<Integer[]>> getOpeningHours() {
		return mOpeningHours;
	}

	public List<String> getServices() {
		return new ArrayList<>(mServices);
	}

	public boolean isHasHandicappedAccess() {
		return mHasHandicappedAccess;
	}

	public boolean isHasParkingArea() {
		return mHasParkingArea;
	}

	public String getDetailedTitle() {
		return mDetailedTitle;
	}

	public String getInfo() {
		return mInfo;
	}
}
