/*
 * Holds a storable copy of a PortoSalesProduct. The constructor pulls each value from the
 * product's getters. The getters hand the fields back, and each list getter returns a new
 * ArrayList, so callers cannot change the stored lists through it. The no-argument constructor
 * leaves every field null. Afterwards only the compositions and payment methods can be replaced,
 * through setters that store copies.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoComposition;
import de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CupboardPortoSalesProduct extends AbstractCupboardEntity implements Serializable {

    /**
     * Holds the exact name of the mEmmiID field, so the string and the field must be renamed
     * together.
     */
    public static final String COLUMN_EMMI_ID = "mEmmiID";


    private Long mEmmiID;

    private List<PortoComposition> mCompositions;

    private List<PortoPaymentMethod> mPaymentMethods;

    private Long mBasicProductID;

    private List<Long> mAddOnServiceIDs;

    private String mSmsCode;

    private PortoSalesProduct.Category mCategory;

    private String mDhlOnlineShopURL;


    public CupboardPortoSalesProduct() {
    }

    /**
     * Takes all eight values from the given product and assigns the lists as its getters return
     * them, without wrapping; a null product throws NullPointerException.
     */
    public CupboardPortoSalesProduct(PortoSalesProduct product) {

        this.mEmmiID = product.getEmmiID();
        this.mCompositions = product.getCompositions();
        this.mPaymentMethods = product.getPaymentMethods();
        this.mBasicProductID = product.getBasicProductID();
        this.mAddOnServiceIDs = product.getAddOnServiceIDs();
        this.mSmsCode = product.getSmsCode();
        this.mCategory = product.getCategory();
        this.mDhlOnlineShopURL = product.getDhlOnlineShopURL();
    }



    public Long getEmmiID() {
        return mEmmiID;
    }

    public List<PortoComposition> getCompositions() {
        return new ArrayList<>(mCompositions);
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach this object.
     */
    public void setCompositions(List<PortoComposition> compositions) {
        this.mCompositions = new ArrayList<>(compositions);
    }

    public List<PortoPaymentMethod> getPaymentMethods() {
        return new ArrayList<>(mPaymentMethods);
    }

    public void setPaymentMethods(List<PortoPaymentMethod> paymentMethods) {
        this.mPaymentMethods = new ArrayList<>(paymentMethods);
    }

    public Long getBasicProductID() {
        return mBasicProductID;
    }

    /**
     * Returns a copy; with no setter for this field, the add-on ids come only from the
     * constructor.
     */
    public List<Long> getAddOnServiceIDs() {
        return new ArrayList<>(mAddOnServiceIDs);
    }

    public String getSmsCode() {
        return mSmsCode;
    }

    public PortoSalesProduct.Category getCategory() {
        return mCategory;
    }

    public String getDhlOnlineShopURL() {
        return mDhlOnlineShopURL;
    }
}
