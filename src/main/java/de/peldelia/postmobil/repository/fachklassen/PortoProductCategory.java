/*
 * Immutable node of a postage product category tree. It carries its own id, its parent's id, a
 * list of leaf ids as longs, display data (image id, description, sort order) and a
 * DistinguishableProductAttribute value.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.List;

public class PortoProductCategory {
	private final String mName;
	private final Integer mId;
	private final Integer mParent;
	private final List<Long> mLeaves;
	private final String mImageID;
	private final String mDescription;
	private final int mOrder;
	private final DistinguishableProductAttribute mDistinguishableProductAttribute;

	public PortoProductCategory(String name, Integer id, Integer parent, List<Long> leaves, String imageID,
								String description, int order, DistinguishableProductAttribute distinguishableProductAttribute) {
		mName = name;
		mId = id;
		mParent = parent;
		// Copying the list keeps later changes by the caller out of this object; a null list
		// throws here.
		mLeaves = new ArrayList<>(leaves);
		mImageID = imageID;
		mDescription = description;
		mOrder = order;
		mDistinguishableProductAttribute = distinguishableProductAttribute;
	}

	public String getName() {
		return mName;
	}

	public Integer getId() {
		return mId;
	}

	public Integer getParent() {
		return mParent;
	}

	public List<Long> getLeaves() {
		// Returns a fresh copy each call, so readers cannot alter the stored leaves.
		return new ArrayList<>(mLeaves);
	}

	public String getImageID() {
		return mImageID;
	}

	public String getDescription() {
		return mDescription;
	}

	public int getOrder() {
		return mOrder;
	}

	public DistinguishableProductAttribute getDistinguishableProductAttribute() {
		return mDistinguishableProductAttribute;
	}

	public enum DistinguishableProductAttribute {
		NONE, NUMBER_OF_PAGES, MAX_LENGTH, MAX_WIDTH, MAX_HEIGHT
	}
}
