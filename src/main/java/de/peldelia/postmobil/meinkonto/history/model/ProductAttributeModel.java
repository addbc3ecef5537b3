package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;

import java.io.Serializable;

/**
 * Model for {@link ProductAttribute}.
 */
public class ProductAttributeModel implements Serializable {

    /**
     * Parent chain, copied recursively; null marks the top of the chain.
     */
    private ProductAttributeModel parent = null;

    private final int id;

    private final String title;

    /**
     * Create a product attribute model from a {@link ProductAttribute}.
     *
     * @param productAttribute to create model from
     */
    public ProductAttributeModel(final ProductAttribute productAttribute) {
        this.id = productAttribute.getId();
        this.title = productAttribute.getTitle();
        if (productAttribute.getParent() != null) {
            // The copy is as deep as the source chain.
            this.parent = new ProductAttributeModel(productAttribute.getParent());
        }
    }

    /**
     * Convert into {@link ProductAttribute}.
     *
     * @return converted {@link ProductAttribute}
     */
    public ProductAttribute toProductAttribute() {
        ProductAttribute parent = null;
        if (this.parent != null) {
            // Rebuilds the parent chain from the top down through recursion.
            parent = this.parent.toProductAttribute();
        }
        return new ProductAttribute(this.id, this.title, parent);
    }
}
