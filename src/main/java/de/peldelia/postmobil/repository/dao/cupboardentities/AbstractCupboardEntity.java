package de.peldelia.postmobil.repository.dao.cupboardentities;

/**
 * Superclass for cupboard tables.
 */
public abstract class AbstractCupboardEntity {

    /**
     * Name of the id column in the cupboard database.
     */
    public static final String COLUMN_CUPBOARD_ID = "_id";

    /**
     * Primary key, stored under the column named by COLUMN_CUPBOARD_ID; null until the entity is
     * first stored or set explicitly.
     */
    private Long _id;

    private Long mUpdatedAt;

    public Long getCupboardId() {
        return _id;
    }

    /**
     * Subclasses call this from their domain constructors so the stored row keeps the domain
     * object's id.
     */
    public void setCupboardId(Long id) {
        _id = id;
    }

    public Long getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        mUpdatedAt = updatedAt;
    }
}
