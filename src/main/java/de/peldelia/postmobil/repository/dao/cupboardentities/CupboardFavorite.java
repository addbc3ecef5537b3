/*
 * Marks a configured product as a favorite by linking the favorite's own id to that product's id.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import java.io.Serializable;

/**
 * Class that represents a table for storing favorite entities.
 */
public class CupboardFavorite implements Serializable {

    private Long mConfiguredProductId;

    private Long _id;

    public CupboardFavorite() {}

    /**
     * Mind the argument order: the favorite's id comes first and the configured product id second.
     */
    public CupboardFavorite(Long id, Long configuredProductId) {
        mConfiguredProductId = configuredProductId;
        _id = id;
    }

    public Long getId() {
        return _id;
    }

    public Long getConfiguredProductId() {
        return mConfiguredProductId;
    }
}
