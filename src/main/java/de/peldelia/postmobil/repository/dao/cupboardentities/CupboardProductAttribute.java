/*
 * Holds a storable copy of a ProductAttribute in which the parent attribute is reduced to its id,
 * so that attribute trees are stored as flat records linked by mParentId.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;

import java.io.Serializable;

public class CupboardProductAttribute implements Serializable {

    private Long _id;

    private int mId;

    private String mTitle;

    /**
     * Integer rather than int so that null can mark an attribute without a parent.
     */
    private Integer mParentId;


    public CupboardProductAttribute() {
    }

    public CupboardProductAttribute(ProductAttribute productAttribute) {

        this.mId = productAttribute.getId();
        this.mTitle = productAttribute.getTitle();

        if (productAttribute.getParent() == null) {
            this.mParentId = null;
        } else {
            this.mParentId = productAttribute.getParent().getId();
        }
    }


    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public Integer getParentId() {
        return mParentId;
    }
}
