/*
 * Maps a PortoCountry to a cupboard row that carries the domain id as its cupboard id, along with
 * the country's name, display order, code and image id.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoCountry;

/**
 * ORM-Representation of the {@link PortoCountry} domain class.
 *
 * @see PortoCountry
 * @see AbstractCupboardEntity
 */
public class CupboardPortoCountry extends AbstractCupboardEntity {

    /**
     * ID of the mCode field in the cupboard database.
     */
    public static final String COLUMN_COUNTRY_CODE = "mCode";

    private String mName;

    /**
     * Stored as a wrapper, so a country without a display order can be kept as null.
     */
    private Integer mFrequentDisplayOrder;

    /**
     * Named by COLUMN_COUNTRY_CODE, so the field and the constant must be renamed together.
     */
    private String mCode;

    private String mImageID;


    public CupboardPortoCountry() {
    }

    public CupboardPortoCountry(PortoCountry portoCountry) {
        mName = portoCountry.getName();
        mFrequentDisplayOrder = portoCountry.getFrequentDisplayOrder();
        mCode = portoCountry.getCode();
        mImageID = portoCountry.getImageID();
        setCupboardId(portoCountry.getId());
    }


    public String getName() {
        return mName;
    }

    /**
     * Unboxes the wrapper, so it throws NullPointerException when no display order is stored.
     */
    public int getFrequentDisplayOrder() {
        return mFrequentDisplayOrder;
    }

    public String getCode() {
        return mCode;
    }

    public String getImageID() {
        return mImageID;
    }
}
