package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class PortoOrder implements Serializable {
	private final long mShopOrderId;
	private final Map<Long, Integer> mItemsWithCardinality; // Map <itemId, cardinality>
	private Date mDate;

	public PortoOrder(long shopOrderId, Date date, Map<Long, Integer> itemsWithCardinality) {
		mShopOrderId = shopOrderId;
		// Date is mutable, so it is copied in and out; later changes by the caller do not reach
		// this order.
		mDate = date != null ? new Date(date.getTime()) : null;
		// The map is kept by reference, and the getter returns it as is, so changes on either side
		// are shared.
		mItemsWithCardinality = itemsWithCardinality;
	}

	/**
	 * Returns the shop id of the order
	 *
	 * @return the shop id of the order
	 */
	public long getShopOrderId() {
		return mShopOrderId;
	}

	/**
	 * Returns the date of this order
	 *
	 * @return the date of this order
	 */
	public Date getDate() {
		return mDate != null ? new Date(mDate.getTime()) : null;
	}

	public void setDate(Date date) {
		mDate = date != null ? new Date(date.getTime()) : null;
	}

	/**
	 * Returns a map containing all items with their count in this order
	 *
	 * @return a map containing all items with their count in this order
	 */
	public Map<Long, Integer> getItemsWithCardinality() {
		return mItemsWithCardinality;
	}

}
