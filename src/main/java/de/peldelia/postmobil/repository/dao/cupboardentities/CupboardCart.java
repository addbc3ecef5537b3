/*
 * Stores a cart as a list of item records, each pointing at a configured product by its cupboard
 * id rather than holding the product itself.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a table for storing {@link Cart} entities.
 */
public class CupboardCart implements Serializable {

    private Long _id;

    private List<CupboardCartItem> mCupboardCartItems;

    public CupboardCart() {}

    /**
     * The list is copied both here and in the getter, so neither the caller's list nor a returned
     * list can change the stored items. On an instance built with the no-argument constructor the
     * list is null, and the getter's copy throws NullPointerException.
     */
    public CupboardCart(List<CupboardCartItem> cupboardCartItems) {
        mCupboardCartItems = new ArrayList<>(cupboardCartItems);
    }

    public List<CupboardCartItem> getCupboardCartItems() {
        return new ArrayList<>(mCupboardCartItems);
    }
}
