/*
 * Maps a PortoProductCategory to a cupboard row holding its name, its own id, its parent's id, a
 * list of leaf ids, an image id, a description, a sort order and a distinguishing attribute.
 * Categories refer to their parent only by id, and the row keeps the domain category's id in mId
 * rather than in the inherited cupboard id.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * ORM-Representation of the {@link PortoProductCategory} domain class.
 *
 * @see PortoProductCategory
 * @see AbstractCupboardEntity
 */
public class CupboardPortoProductCategory extends AbstractCupboardEntity {

    /**
     * ID of the mId field in the cupboard database.
     */
    public static final String COLUMN_EMMI_ID = "mId";

    /**
     * ID of the mParent field in the cupboard database.
     */
    public static final String COLUMN_PARENT_ID = "mParent";

    private String mName;

    /**
     * Named by COLUMN_EMMI_ID. This class never sets the inherited cupboard id, so the category's
     * own id lives only here.
     */
    private Integer mId;

    /**
     * Named by COLUMN_PARENT_ID. It may be null, and getParent passes null through.
     */
    private Integer mParent;

    private List<Long> mLeaves;

    private String mImageID;

    private String mDescription;

    private Integer mOrder;

    /**
     * Keeps the domain's nested enum type as is, so this entity depends on that domain class for
     * its values.
     */
    private PortoProductCategory.DistinguishableProductAttribute mDistinguishableProductAttribute;


    public CupboardPortoProductCategory() {
    }

    public CupboardPortoProductCategory(PortoProductCategory portoProductCategory) {
        mName = portoProductCategory.getName();
        mId = portoProductCategory.getId();
        mParent = portoProductCategory.getParent();
        // Stores the list returned by getLeaves without a copy of its own; the getter in this
        // class copies on the way out.
        mLeaves = portoProductCategory.getLeaves();
        mImageID = portoProductCategory.getImageID();
        mDescription = portoProductCategory.getDescription();
        mOrder = portoProductCategory.getOrder();
        mDistinguishableProductAttribute = portoProductCategory.getDistinguishableProductAttribute();
    }

    public String getName() {
        return mName;
    }

    public Integer getId() {
        return mId;
    }

    public Integer getParent() {
        return mParent;
    }

    /**
     * Throws NullPointerException when the list is null, as after the no-argument constructor.
     */
    public List<Long> getLeaves() {
        return new ArrayList<>(mLeaves);
    }

    public String getImageID() {
        return mImageID;
    }

    public String getDescription() {
        return mDescription;
    }

    public Integer getOrder() {
        return mOrder;
    }

    public PortoProductCategory.DistinguishableProductAttribute getDistinguishableProductAttribute() {
        return mDistinguishableProductAttribute;
    }
}
