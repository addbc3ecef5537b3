/*
 * Maps a PortoAddonService to a cupboard row that keeps the emmi id, name, price and tax rate in
 * nullable wrapper fields. The getters return them as primitives.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;

/**
 * ORM-Representation of the {@link PortoAddonService} domain class.
 *
 * @see PortoAddonService
 * @see AbstractCupboardEntity
 */
public class CupboardPortoAddonService extends AbstractCupboardEntity {

    /**
     * ID of the mEmmiID field in the cupboard database.
     */
    public static final String COLUMN_EMMI_ID = "mEmmiID";

    /**
     * Named by COLUMN_EMMI_ID, so renaming this field also means updating that constant.
     */
    private Long mEmmiID;

    private String mName;

    private Integer mPrice;

    private Integer mTaxRate;


    public CupboardPortoAddonService() {
    }

    /**
     * The inherited cupboard id is not set here, unlike in CupboardPortoBasicProduct and
     * CupboardPortoCountry.
     */
    public CupboardPortoAddonService(PortoAddonService portoAddonService) {
        mEmmiID = portoAddonService.getEmmiID();
        mName = portoAddonService.getName();
        mPrice = portoAddonService.getPrice();
        mTaxRate = portoAddonService.getTaxRate();
    }

    /**
     * Unboxes the wrapper. This getter, and the price and tax rate getters, throw
     * NullPointerException when their field is null, as after the no-argument constructor.
     */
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
