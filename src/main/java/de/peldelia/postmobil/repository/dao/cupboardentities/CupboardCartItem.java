/*
 * Pairs the cupboard id of a configured product with how many of it a cart holds, for example id
 * 12 with count 3.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import java.io.Serializable;

/**
 * Class that represents help table to {@link CupboardCart}
 */
public class CupboardCartItem implements Serializable {

    private Long mCupboardConfiguredProductId;

    private int mCount;

    public CupboardCartItem() {}

    /**
     * Stores both values as given: a null id is accepted, and the count is not checked for zero or
     * negative values.
     */
    public CupboardCartItem(Long cupboardConfiguredProductId, int count) {
        mCupboardConfiguredProductId = cupboardConfiguredProductId;
        mCount = count;
    }

    public Long getCupboardConfiguredProductId() {
        return mCupboardConfiguredProductId;
    }

    public int getCount() {
        return mCount;
    }
}
