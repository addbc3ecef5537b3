/*
 * Serializable holder tying a fixed id to a configured product. The id is final, while the product
 * can be swapped later through setConfiguredProduct, and the code allows null there.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;

public class Favorite implements Serializable {
    private final Long mId;
    private ConfiguredProduct mConfiguredProduct;

    public Favorite(Long id, ConfiguredProduct configuredProduct) {
        mId = id;
        mConfiguredProduct = configuredProduct;
    }

    public Long getId() {
        return mId;
    }

    public ConfiguredProduct getConfiguredProduct() {
        return mConfiguredProduct;
    }

    public void setConfiguredProduct(ConfiguredProduct configuredProduct) {
        mConfiguredProduct = configuredProduct;
    }
}
