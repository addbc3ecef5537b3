/*
 * Serializable, immutable attribute with an int id and a title that may point to a parent
 * attribute. Calling getParent repeatedly walks up that chain of attributes.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;

public class ProductAttribute implements Serializable {
	private final int mId;
	private final String mTitle;
	private final ProductAttribute mParent;

	public ProductAttribute(int id, String title, ProductAttribute parent) {
		mId = id;
		mTitle = title;
		mParent = parent;
	}

	public int getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public ProductAttribute getParent() {
		return mParent;
	}
}
