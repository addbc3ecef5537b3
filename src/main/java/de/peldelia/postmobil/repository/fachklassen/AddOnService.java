/*
 * Immutable serializable value holding an id, a title, a price and a tax rate. Each is set once by
 * the constructor and only read back through getters.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;

public class AddOnService implements Serializable{
    private final int mId;
    private final String mTitle;
    private final int mPrice; // [ct]
    private final int mTaxRate; // [%]

    /**
     * No checks are made, so zero or negative prices and rates are stored unchanged.
     */
    public AddOnService(int id, String title, int price, int taxRate) {
        mId = id;
        mTitle = title;
        mPrice = price;
        mTaxRate = taxRate;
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
