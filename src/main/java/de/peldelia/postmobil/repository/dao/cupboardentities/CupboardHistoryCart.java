/*
 * Holds a past cart as a list of history items. Unlike CupboardCartItem, each item here carries
 * the configured product object itself rather than an id.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a table for storing {@link HistoryCart} entities.
 */
public class CupboardHistoryCart implements Serializable {

    private Long _id;

    private List<CupboardHistoryCartItem> mCupboardHistoryCartItems;

    public CupboardHistoryCart() {}

    /**
     * The list is copied here and again in the getter, so neither the caller's list nor a returned
     * list can alter the stored one.
     */
    public CupboardHistoryCart(List<CupboardHistoryCartItem> cupboardHistoryCartItems) {
        mCupboardHistoryCartItems = new ArrayList<>(cupboardHistoryCartItems);
    }

    public List<CupboardHistoryCartItem> getCupboardHistoryCartItems() {
        return new ArrayList<>(mCupboardHistoryCartItems);
    }
}
