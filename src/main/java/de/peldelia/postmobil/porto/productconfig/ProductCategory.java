/*
 * Read-only view of a product category: id, name, leaf ids, image id, description, parent id and
 * sort order are copied from the repository record. Helpers format the description and build the
 * icon address.
 */
package de.peldelia.postmobil.porto.productconfig;

import android.content.Context;

import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductCategory implements Serializable {
    private final Integer id;
    private final String name;
    private final List<Long> leaves;
    private final String imageId;
    private final String description;
    private final Integer parentId;
    private final int order;

    public ProductCategory(PortoProductCategory portoProductCategory) {
        this.id = portoProductCategory.getId();
        this.name = portoProductCategory.getName();
        // The list reference is kept as given; only getLeaves hands out a copy.
        this.leaves = portoProductCategory.getLeaves();
        this.imageId = portoProductCategory.getImageID();
        this.description = portoProductCategory.getDescription();
        this.parentId = portoProductCategory.getParent();
        this.order = portoProductCategory.getOrder();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Long> getLeaves() {
        return new ArrayList<>(leaves); // defensive copy
    }

    /**
     * Turns each literal backslash-n pair in the text into a real line break. The regex matches a
     * backslash followed by n, and the escaped newline in the replacement yields a newline.
     * Expects description to be non-null.
     */
    public String getFormattedDescription() {
        return description.replaceAll("\\\\n", "\\\n");
    }

    public int getOrder() {
        return order;
    }

    /**
     * Uses the same format resource and icon size as the basic product icon, filled with this
     * category's image id.
     */
    public String getIconUrl(Context context) {
        int iconSize = context.getResources().getInteger(R2.integer.po_icon_request_size);
        return "https://prod-app1.service.example/api/" + context.getString(R2.string.po_iconUrl,
                imageId, iconSize, iconSize);
    }


}
