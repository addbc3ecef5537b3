package de.peldelia.postmobil.repository.dao.cupboardentities;

import java.util.Date;
import java.util.Map;

/**
 * ORM-Representation of the {@link PortoOrder} domain class.
 *
 * @see PortoOrder
 * @see AbstractCupboardEntity
 */
public class CupboardPortoOrder extends AbstractCupboardEntity {

    /**
     * Name of the mShopOrderId field in the cupboard database.
     */
    public static final String COLUMN_SHOP_ORDER_ID = "mShopOrderId";

    /**
     * Name of the mDate field in the cupboard database.
     */
    public static final String COLUMN_DATE = "mDate";

    /**
     * Queried through COLUMN_SHOP_ORDER_ID; renaming this field breaks those queries.
     */
    private long mShopOrderId;

    /**
     * Queried through COLUMN_DATE; it is always copied on the way in and on the way out.
     */
    private Date mDate;

    /**
     * Maps configured product id to quantity. Stored as the map passed in, without a copy.
     */
    private Map<Long, Integer> mItemsWithCardinality;


    public CupboardPortoOrder() {
    }

    /**
     * Row id is not set here, so each new order is stored as a new row.
     */
    public CupboardPortoOrder(long shopOrderId, Date date, Map<Long, Integer> itemsWithCardinality) {
        mShopOrderId = shopOrderId;
        mDate = date != null ? new Date(date.getTime()) : null;
        mItemsWithCardinality = itemsWithCardinality;
    }

    public long getShopOrderId() {
        return mShopOrderId;
    }

    public Date getDate() {
        return mDate != null ? new Date(mDate.getTime()) : null;
    }

    public void setDate(Date date) {
        mDate = date != null ? new Date(date.getTime()) : null;
    }

    /**
     * Returns the stored map itself; changes through it affect this entity.
     */
    public Map<Long, Integer> getItemsWithCardinality() {
        return mItemsWithCardinality;
    }
}
