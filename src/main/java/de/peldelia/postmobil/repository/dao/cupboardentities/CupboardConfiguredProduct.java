/*
 * Reduces a ConfiguredProduct to ids. Its own id becomes the row id, its product is kept as a
 * string id, and each add-on service is kept as an integer id, so the record holds references
 * instead of the objects.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.AddOnService;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a table for storing {@link ConfiguredProduct} entities.
 */
public class CupboardConfiguredProduct implements Serializable {

    private Long _id;

    private String mProductID;

    private List<Integer> mAddOnServiceIds;

    public CupboardConfiguredProduct() {}

    public CupboardConfiguredProduct(ConfiguredProduct configuredProduct) {
        _id = configuredProduct.getId();
        mProductID = configuredProduct.getProduct().getId();
        mAddOnServiceIds = new ArrayList<>();
        // Keeps the domain order of the add-ons and keeps any duplicates; add-ons with ids 5 and 8
        // give [5, 8].
        for (AddOnService addOnService : configuredProduct.getAddOnServices()) {
            mAddOnServiceIds.add(addOnService.getId());
        }
    }

    public Long getId() {
        return _id;
    }

    public String getProductID() {
        return mProductID;
    }

    /**
     * Returns a copy, so callers cannot change the stored id list.
     */
    public List<Integer> getAddOnServicesIds() {
        return new ArrayList<>(mAddOnServiceIds);
    }
}
