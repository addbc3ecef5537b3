/*
 * Holds the variants of one product, the attribute that tells them apart, and which variant is
 * currently selected. The constructor maps the category's attribute onto its own enum. It then
 * walks the basic/sales product pairs in order, recording the position of the pair whose sales
 * product has the selected emmi id, and builds one `ProductVariant` per pair. What each variant's
 * fields hold depends on that attribute. `getVariants` hands out a copy of the list.
 */
package de.peldelia.postmobil.porto.productconfig;

import android.support.v4.util.Pair;

import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductVariants {

    public DistinguishableAttribute getAttribute() {
        return attribute;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * One variant: the emmi id comes from the sales product, and weight and the other numbers come
     * from the basic product, filled as the constructor's second switch sets them.
     */
    public static class ProductVariant {

        private final long emmiId;

        private final Integer weight;

        private final Integer pages;

        private final Integer dimension;

        ProductVariant(long emmiId, Integer weight, Integer pages, Integer dimension) {

            this.emmiId = emmiId;
            this.weight = weight;
            this.pages = pages;
            this.dimension = dimension;
        }

        public Integer getWeight() {
            return weight;
        }

        public Integer getMaxWeight() {
            return pages;
        }

        public Integer getDimension() {
            return dimension;
        }

        public long getEmmiId() {
            return emmiId;
        }
    }

    public enum DistinguishableAttribute {
        NONE,
        NUMBER_OF_PAGES,
        MAX_LENGTH,
        MAX_WIDTH,
        MAX_HEIGHT
    }

    private final DistinguishableAttribute attribute;

    private final List<ProductVariant> variants;

    private int selectedIndex;

    public ProductVariants(PortoProductCategory.DistinguishableProductAttribute distinguishedBy,
                           List<Pair<PortoBasicProduct, PortoSalesProduct>> pairs,
                           PortoSalesProduct selected) {

        // Maps the category enum one-to-one onto this class's enum; any other constant throws
        // `IllegalArgumentException`.
        switch (distinguishedBy) {
            case NONE:
                attribute = DistinguishableAttribute.NONE;
                break;

            case NUMBER_OF_PAGES:
                attribute = DistinguishableAttribute.NUMBER_OF_PAGES;
                break;

            case MAX_WIDTH:
                attribute = DistinguishableAttribute.MAX_WIDTH;
                break;

            case MAX_LENGTH:
                attribute = DistinguishableAttribute.MAX_LENGTH;
                break;

            case MAX_HEIGHT:
                attribute = DistinguishableAttribute.MAX_HEIGHT;
                break;

            default:
                throw new IllegalArgumentException("Unknown distinguishable attribute");
        }

        variants = new ArrayList<>();

        for (int index = 0; index < pairs.size(); index++) {
            Integer weight = pairs.get(index).first.getWeight();
            Integer pages, dimension;

            // `selected` must be non-null. When several pairs match, the last index wins; when
            // none match, `selectedIndex` keeps its default of 0.
            if (selected.getEmmiID() == pairs.get(index).second.getEmmiID()) {
                selectedIndex = index;
            }

            // Starting at 0 means a `NONE` variant ends with dimension 0.
            dimension = 0;
            // For `NUMBER_OF_PAGES`, `pages` holds the page count and `dimension` holds the
            // weight. For the `MAX_*` cases, `pages` holds the weight and `dimension` holds that
            // measurement. For example, `MAX_WIDTH` with weight 500 and width 250 gives weight
            // 500, pages 500 and dimension 250.
            switch (distinguishedBy) {
                case NUMBER_OF_PAGES:
                    pages = pairs.get(index).first.getPages();
                    dimension = weight;
                    break;

                case MAX_WIDTH:
                    pages = weight;
                    dimension = pairs.get(index).first.getMaxWidth();
                    break;

                case MAX_LENGTH:
                    pages = weight;
                    dimension = pairs.get(index).first.getMaxLength();
                    break;

                case MAX_HEIGHT:
                    pages = weight;
                    dimension = pairs.get(index).first.getMaxHeight();
                    break;

                default:
                    pages = weight;
                    break;
            }

            variants.add(new ProductVariant(pairs.get(index).second.getEmmiID(), weight, pages, dimension));
        }
    }

    /**
     * A copy of the list is returned, so callers cannot add or remove variants; the variant
     * objects themselves are shared.
     */
    public List<ProductVariant> getVariants() {
        return new ArrayList<>(variants);
    }
}
