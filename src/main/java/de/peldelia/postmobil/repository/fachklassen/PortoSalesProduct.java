/*
 * Immutable sales offer for postage: an id, a basic product id with add-on service ids, the
 * compositions and payment methods it comes with, an SMS code, a BRIEF or PAKET category and a
 * shop URL. Each of the three lists is copied on the way in and again on every read, so nothing
 * outside can change the stored lists.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.List;

public class PortoSalesProduct {
	private final long mEmmiID;
	private final List<PortoComposition> mCompositions;
	private final List<PortoPaymentMethod> mPaymentMethods;
	private final long mBasicProductID;
	private final List<Long> mAddOnServiceIDs;
	private final String mSmsCode;
	private final Category mCategory;
	private final String mDhlOnlineShopURL;

	public PortoSalesProduct(long emmiID,
							 List<PortoComposition> compositions,
							 List<PortoPaymentMethod> paymentMethods,
							 long basicProductID,
							 List<Long> addOnService,
							 String smsCode,
							 Category category,
							 String dhlOnlineShopURL) {
		mEmmiID = emmiID;
		// Each list argument must be non-null, because the ArrayList copy constructor throws on
		// null.
		mCompositions = new ArrayList<>(compositions);
		mPaymentMethods = new ArrayList<>(paymentMethods);
		mBasicProductID = basicProductID;
		mAddOnServiceIDs = new ArrayList<>(addOnService);
		mSmsCode = smsCode;
		mCategory = category;
		mDhlOnlineShopURL = dhlOnlineShopURL;
	}

	public long getEmmiID() {
		return mEmmiID;
	}

	public List<PortoComposition> getCompositions() {
		// A new list per call; the PortoComposition objects inside are the same instances, not
		// copies.
		return new ArrayList<>(mCompositions);
	}

	public List<PortoPaymentMethod> getPaymentMethods() {
		return new ArrayList<>(mPaymentMethods);
	}

	public long getBasicProductID() {
		return mBasicProductID;
	}

	public List<Long> getAddOnServiceIDs() {
		return new ArrayList<>(mAddOnServiceIDs);
	}

	public String getSmsCode() {
		return mSmsCode;
	}

	public Category getCategory() {
		return mCategory;
	}

	public String getDhlOnlineShopURL() {
		return mDhlOnlineShopURL;
	}

	public enum Category {
		BRIEF, PAKET
	}
}
