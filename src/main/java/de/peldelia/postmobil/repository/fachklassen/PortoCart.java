/*
 * Cart of configured porto products mapped to their quantities in insertion order. The given map
 * is kept as it is, while the getter hands out a new LinkedHashMap copy on each call.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.LinkedHashMap;

public class PortoCart {

    private final LinkedHashMap<PortoConfiguredProduct, Integer> mItemsWithCardinality;

    public PortoCart(LinkedHashMap<PortoConfiguredProduct, Integer> itemsWithCardinality) {
        mItemsWithCardinality = itemsWithCardinality;
    }

    public LinkedHashMap<PortoConfiguredProduct, Integer> getItemsWithCardinality() {
        return new LinkedHashMap<>(mItemsWithCardinality);
    }
}
