/*
 * Serializable list of configured products paired with counts, kept in insertion order. Each entry
 * is an inner two-element list with the product in slot 0 and an Integer count in slot 1; the
 * index-based getters and setters read and write these slots by casting. Product-based lookups
 * first turn the product into an entry index with getIndex, which compares ids, so they only work
 * for products whose id matches one already added.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cart implements Serializable {

    private final static int POSITION_PRODUCT = 0;
    private final static int POSITION_COUNT = 1;
    /**
     * These are raw inner lists. Entries are created only by add, which guarantees that both slots
     * exist.
     */
    private final List<List> mConfiguredProductsAndCounts = new ArrayList<>();
    /**
     * This stays null until setId is called.
     */
    private Long mId;

    /**
     * Adding a product whose id is already present creates a second entry instead of raising the
     * count, and the id-based lookups then find only the first entry.
     */
    public void add(ConfiguredProduct product, int count) {
        final List entry = new ArrayList();
        entry.add(product);
        entry.add(count);
        mConfiguredProductsAndCounts.add(entry);
    }

    public int getDifferentProductsCount() {
        return mConfiguredProductsAndCounts.size();
    }

    public ConfiguredProduct getConfiguredProduct(int index) {
        return (ConfiguredProduct) mConfiguredProductsAndCounts.get(index)
                .get(POSITION_PRODUCT);
    }

    public int getProductCount(int index) {
        return (Integer) mConfiguredProductsAndCounts.get(index)
                .get(POSITION_COUNT);
    }

    public int getCount(ConfiguredProduct configuredProduct) {
        final int index = getIndex(configuredProduct);
        return (Integer) mConfiguredProductsAndCounts.get(index)
                .get(POSITION_COUNT);
    }

    public void setProduct(int index, ConfiguredProduct configuredProduct) {
        mConfiguredProductsAndCounts.get(index).set(POSITION_PRODUCT, configuredProduct);
    }

    public void setProductCount(int index, int count) {
        mConfiguredProductsAndCounts.get(index).set(POSITION_COUNT, count);
    }

    public void setCount(ConfiguredProduct configuredProduct, int count) {
        final int index = getIndex(configuredProduct);
        mConfiguredProductsAndCounts.get(index).set(POSITION_COUNT, count);
    }

    public void removeProduct(ConfiguredProduct configuredProduct) {
        final int index = getIndex(configuredProduct);
        mConfiguredProductsAndCounts.remove(index);
    }

    /**
     * Returns false at once for a product with a null id, and stops scanning at the first id
     * match.
     */
    public boolean containsProduct(ConfiguredProduct configuredProduct) {
        boolean result = false;
        if (configuredProduct.getId() != null) {
            for (int i = 0; i < getDifferentProductsCount() && !result; i++) {
                if (configuredProduct.getId()
                        .equals(getConfiguredProduct(i).getId())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Scans linearly by id and returns the first match. The argument's id must be non-null, while
     * stored entries with a null id simply don't match. Example: with entries of ids 5 and 9, id 9
     * gives 1, and id 7 throws IllegalArgumentException, which getCount, setCount and
     * removeProduct pass on.
     */
    public int getIndex(ConfiguredProduct configuredProduct) {
        for (int i = 0; i < getDifferentProductsCount(); i++) {
            final ConfiguredProduct current = getConfiguredProduct(i);
            if (configuredProduct.getId()
                    .equals(current.getId())) {
                return i;
            }
        }
        throw new IllegalArgumentException("ConfiguredProduct does not exist in the cart.");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }
}
