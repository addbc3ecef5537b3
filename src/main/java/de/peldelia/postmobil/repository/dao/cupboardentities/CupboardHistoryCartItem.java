/*
 * One line of a history cart: a configured product object and its count, kept together exactly as
 * given.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;

import java.io.Serializable;

/**
 * Class that represents help table to {@link CupboardHistoryCart}
 */
public class CupboardHistoryCartItem implements Serializable {

    private ConfiguredProduct mConfiguredProduct;

    private int mCount;

    public CupboardHistoryCartItem() {}

    /**
     * Stores the product reference without a copy of its own, so later changes to that object are
     * visible through the getter.
     */
    public CupboardHistoryCartItem(ConfiguredProduct configuredProduct, int count) {
        mConfiguredProduct = configuredProduct;
        mCount = count;
    }

    public ConfiguredProduct getConfiguredProduct() {
        return mConfiguredProduct;
    }

    public int getCount() {
        return mCount;
    }
}
