/*
 * Stores the single shopping cart as a map from configured product id to quantity. The cupboard id
 * is fixed, so every instance stands for the same record.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class that represents a table for storing {@link PortoCart} entity.
 */
public class CupboardPortoCart extends AbstractCupboardEntity {

    /**
     * Both constructors assign this as the cupboard id, so each cart instance carries the same id.
     */
    public static final long SINGLETON_ID = 1L;

    private LinkedHashMap<Long, Integer> mItemsWithCardinality;


    public CupboardPortoCart(PortoCart portoCart) {
        // A LinkedHashMap keeps the domain cart's iteration order; product 7 twice and then
        // product 3 once gives {7=2, 3=1}. Two products with the same id collapse into one key,
        // and the later count wins.
        mItemsWithCardinality = new LinkedHashMap<>();
        for (Map.Entry<PortoConfiguredProduct, Integer> entry : portoCart.getItemsWithCardinality().entrySet()) {
            mItemsWithCardinality.put(entry.getKey().getId(), entry.getValue());
        }
        setCupboardId(SINGLETON_ID);
    }

    public CupboardPortoCart() {
        mItemsWithCardinality = new LinkedHashMap<>();
        setCupboardId(SINGLETON_ID);
    }

    /**
     * Returns a copy that keeps the same order.
     */
    public LinkedHashMap<Long, Integer> getItemsWithCardinality() {
        return new LinkedHashMap<>(mItemsWithCardinality);
    }
}
