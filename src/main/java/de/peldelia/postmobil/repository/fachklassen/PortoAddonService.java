/*
 * Immutable add-on service record holding a long identifier, a name, a price and a tax rate, all
 * set once by the constructor. Unlike AddOnService, it is not serializable.
 */
package de.peldelia.postmobil.repository.fachklassen;

public class PortoAddonService {

    private final long mEmmiID;

    private final String mName;

    /**
     * Price in cent
     */
    private final int mPrice;

    /**
     * TaxRate in %
     */
    private final int mTaxRate;

    public PortoAddonService(long emmiId, String name, int price, int taxRate) {
        mEmmiID = emmiId;
        mName = name;
        mPrice = price;
        mTaxRate = taxRate;
    }

    public long getEmmiID() {
        return mEmmiID;
    }

    public String getName() {
        return mName;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getTaxRate() {
        return mTaxRate;
    }
}
