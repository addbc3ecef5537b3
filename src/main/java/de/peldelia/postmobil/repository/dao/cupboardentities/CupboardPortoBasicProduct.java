/*
 * Maps a PortoBasicProduct to a cupboard row that reuses the domain id as its cupboard id. It
 * copies the product's size limits, price, tax rate, image id and add-on mapping. Available
 * countries are reduced to their ids, so country details have to be looked up separately when the
 * product is read back.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORM-Representation of the {@link PortoBasicProduct} domain class.
 *
 * @see PortoBasicProduct
 * @see AbstractCupboardEntity
 */
public class CupboardPortoBasicProduct extends AbstractCupboardEntity {

    /**
     * ID of the mEmmiID field in the cupboard database.
     */
    public static final String COLUMN_EMMI_ID = "mEmmiID";

    /**
     * Name of the mAvailableCountries field in the cupboard database.
     */
    public static final String COLUMN_AVAILABLE_COUNTRIES = "mAvailableCountries";

    /**
     * Named by COLUMN_EMMI_ID, so the field and the constant must be renamed together.
     */
    private Long mEmmiID;

    private String mName;

    /**
     * The size limits, weight, diameter and pages are wrappers, so an unset value can be stored as
     * null; their getters return Integer and pass null through.
     */
    private Integer mMinLength;

    private Integer mMaxLength;

    private Integer mMinWidth;

    private Integer mMaxWidth;

    private Integer mMinHeight;

    private Integer mMaxHeight;

    private Integer mWeight;

    private Integer mDiameter;

    /**
     * Keys and value lists are long ids. This class makes no copy of its own in the constructor or
     * the getter, so the map the getter returns is the stored one.
     */
    private Map<Long, List<Long>> mSalesProductAddonServicesMapping;

    /**
     * Unlike the size fields, price and tax rate are primitives and are 0 when never set.
     */
    private int mPrice;

    private int mTaxRate;

    private String mImageID;

    /**
     * Named by COLUMN_AVAILABLE_COUNTRIES, so the field and the constant must be renamed together.
     */
    private List<Long> mAvailableCountries;

    private Integer mPages;


    public CupboardPortoBasicProduct() {
    }

    public CupboardPortoBasicProduct(PortoBasicProduct portoBasicProduct) {
        // The cupboard id is taken from the domain id, so this entity carries the same id as the
        // product it was built from.
        this.setCupboardId(portoBasicProduct.getId());
        this.mEmmiID = portoBasicProduct.getEmmiID();
        this.mName = portoBasicProduct.getName();
        this.mMinLength = portoBasicProduct.getMinLength();
        this.mMaxLength = portoBasicProduct.getMaxLength();
        this.mMinWidth = portoBasicProduct.getMinWidth();
        this.mMaxWidth = portoBasicProduct.getMaxWidth();
        this.mMinHeight = portoBasicProduct.getMinHeight();
        this.mMaxHeight = portoBasicProduct.getMaxHeight();
        this.mWeight = portoBasicProduct.getWeight();
        this.mDiameter = portoBasicProduct.getDiameter();
        this.mSalesProductAddonServicesMapping = portoBasicProduct.getSalesProductAddonServicesMapping();
        this.mPrice = portoBasicProduct.getPrice();
        this.mTaxRate = portoBasicProduct.getTaxRate();
        this.mImageID = portoBasicProduct.getImageID();
        // Sized to the country count in advance. Each country adds its id in domain order;
        // countries with ids 4 and 9 give [4, 9]. A null country list throws NullPointerException
        // here.
        this.mAvailableCountries = new ArrayList<>(portoBasicProduct.getAvailableCountries().size());
        for (PortoCountry portoCountry : portoBasicProduct.getAvailableCountries()) {
            mAvailableCountries.add(portoCountry.getId());
        }
        this.mPages = portoBasicProduct.getPages();
    }

    public Long getEmmiID() {
        return mEmmiID;
    }

    public String getName() {
        return mName;
    }

    public Integer getMinLength() {
        return mMinLength;
    }

    public Integer getMaxLength() {
        return mMaxLength;
    }

    public Integer getMinWidth() {
        return mMinWidth;
    }

    public Integer getMaxWidth() {
        return mMaxWidth;
    }

    public Integer getMinHeight() {
        return mMinHeight;
    }

    public Integer getMaxHeight() {
        return mMaxHeight;
    }

    public Integer getWeight() {
        return mWeight;
    }

    public Integer getDiameter() {
        return mDiameter;
    }

    public Map<Long, List<Long>> getSalesProductAddonServicesMapping() {
        return mSalesProductAddonServicesMapping;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getTaxRate() {
        return mTaxRate;
    }

    public String getImageID() {
        return mImageID;
    }

    /**
     * Returns a copy, and throws NullPointerException when the list is null, as after the
     * no-argument constructor.
     */
    public List<Long> getAvailableCountries() {
        return new ArrayList<>(mAvailableCountries);
    }

    public Integer getPages() {
        return mPages;
    }
}
