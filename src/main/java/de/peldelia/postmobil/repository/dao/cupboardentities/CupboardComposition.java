/*
 * Flattens a Composition into a serializable record holding its id, title, price and tax rate,
 * which are read back only through getters.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.Composition;

import java.io.Serializable;

/**
 * Class that represents a table for storing {@link Composition} entity.
 */
public class CupboardComposition implements Serializable {

    private Long _id;
    private int mId;

    private String mTitle;

    private int mPrice;

    private int mTaxRate;

    public CupboardComposition() {  }

    /**
     * Copies the four values once, so later changes to the domain object do not show here. The _id
     * field is not set by this constructor and stays null.
     */
    public CupboardComposition(Composition composition) {
        mId = composition.getId();
        mTitle = composition.getTitle();
        mPrice = composition.getPrice();
        mTaxRate = composition.getTaxRate();
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getTaxRate() {
        return mTaxRate;
    }
}
