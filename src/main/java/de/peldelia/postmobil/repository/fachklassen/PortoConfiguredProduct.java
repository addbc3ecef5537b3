/*
 * A basic porto product configured with a country, a list of chosen add-on services, and a
 * separate list of preconfigured add-ons. The id and the chosen add-ons can be replaced later.
 * Every list is copied on entry and exit, so callers never share the internal lists. hasTaxRate
 * derives a flag from the base product and the chosen add-ons.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.List;

public class PortoConfiguredProduct {

    private Long mId;
    private final PortoBasicProduct mBasicProduct;
    /**
     * Non-final because setAddOnServices swaps in a fresh copy of the caller's list.
     */
    private List<PortoAddonService> mAddOnServices;
    private final List<PortoAddonService> mPreconfiguredAddOnServices;
    private final String mCountry;

    public PortoConfiguredProduct(Long id, PortoBasicProduct basicProduct, List<PortoAddonService> addOnServices, List<PortoAddonService> preconfiguredAddOnServices, String country) {
        mId = id;
        mBasicProduct = basicProduct;
        // A null list for either add-on argument throws a NullPointerException from the copy
        // constructor.
        mAddOnServices = new ArrayList<>(addOnServices);
        mPreconfiguredAddOnServices = new ArrayList<>(preconfiguredAddOnServices);
        mCountry = country;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public PortoBasicProduct getBasicProduct() {
        return mBasicProduct;
    }

    public List<PortoAddonService> getAddOnServices() {
        return new ArrayList<>(mAddOnServices);
    }

    public List<PortoAddonService> getPreconfiguredAddOnServices() {
        return new ArrayList<>(mPreconfiguredAddOnServices);
    }

    public void setAddOnServices(List<PortoAddonService> addonServices) {
        mAddOnServices = new ArrayList<>(addonServices);
    }


    public String getCountry() {
        return mCountry;
    }

    /**
     * Ever product or addonService can have some specific taxRate.
     * This method returns true, if any of these [basicProduct, addonService]
     * has a taxRate greater then 0
     *
     * @return boolean
     */
    public boolean hasTaxRate() {
        // Only the chosen add-ons are checked, not the preconfigured list, and the loop stops at
        // the first positive rate. Example: a base rate of 0 with add-on rates 0 and 19 gives
        // true, while a base rate of 0 with no add-ons gives false.
        boolean mahuetchen = false;

        if (mBasicProduct.getTaxRate() > 0) {
            mahuetchen = true;
        } else {
            for (PortoAddonService portoAddonService : mAddOnServices) {
                if (portoAddonService.getTaxRate() > 0) {
                    mahuetchen = true;
                    break;
                }
            }
        }

        return mahuetchen;
    }
}
