/*
 * Reduces a PortoConfiguredProduct to ids. The basic product and every add-on service are stored
 * by their emmi ids next to the country code, and the domain id becomes the cupboard id. Two
 * separate lists keep the chosen add-ons apart from the preconfigured ones.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * ORM-Representation of the {@link PortoConfiguredProduct} domain class.
 *
 * @see PortoConfiguredProduct
 * @see AbstractCupboardEntity
 */
public class CupboardPortoConfiguredProduct extends AbstractCupboardEntity {

    private Long mBasicProduct;

    private List<Long> mAddOnServices;

    private List<Long> mPreconfiguredAddOnServices;

    private String mCountryCode;


    public CupboardPortoConfiguredProduct() {
    }

    public CupboardPortoConfiguredProduct(PortoConfiguredProduct portoConfiguredProduct) {
        setCupboardId(portoConfiguredProduct.getId());
        // Stores the basic product's emmi id, not its domain id, so it matches the mEmmiID field
        // of CupboardPortoBasicProduct.
        mBasicProduct = portoConfiguredProduct.getBasicProduct().getEmmiID();
        mAddOnServices = new ArrayList<>();
        // Both loops keep domain order and any duplicates; add-ons with emmi ids 2 and 5 give [2,
        // 5].
        for (PortoAddonService portoAddonService : portoConfiguredProduct.getAddOnServices()) {
            mAddOnServices.add(portoAddonService.getEmmiID());
        }
        mPreconfiguredAddOnServices = new ArrayList<>();
        for (PortoAddonService portoAddonService : portoConfiguredProduct.getPreconfiguredAddOnServices()) {
            mPreconfiguredAddOnServices.add(portoAddonService.getEmmiID());
        }
        mCountryCode = portoConfiguredProduct.getCountry();
    }

    public Long getBasicProduct() {
        return mBasicProduct;
    }

    /**
     * Has no null check, unlike getPreconfiguredAddOnServices, so it throws NullPointerException
     * when the list is null.
     */
    public List<Long> getAddOnServices() {
        return new ArrayList<>(mAddOnServices);
    }

    /**
     * Returns null instead of a copy when no list is stored, so callers must handle a missing
     * list.
     */
    public List<Long> getPreconfiguredAddOnServices() {
        return mPreconfiguredAddOnServices != null ? new ArrayList<>(mPreconfiguredAddOnServices) : null;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
