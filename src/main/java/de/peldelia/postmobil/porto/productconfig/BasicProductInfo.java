/*
 * Snapshot of a basic product's name, image id, dimensions, weight and price, plus a tax-rate
 * flag. Helpers build an icon request address and a dimension text from it. All values are read
 * once in the constructor, so later changes to the source product are not seen.
 */
package de.peldelia.postmobil.porto.productconfig;

import android.content.Context;

import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.util.PriceFormatter;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;

public class BasicProductInfo {
    private final String name;
    private final String imageId;
    private final Integer maxWidth;
    private final Integer maxLength;
    private final Integer maxHeight;
    private final Integer weight;
    private final Integer price;
    private final boolean hasTaxRate;

    public BasicProductInfo(PortoBasicProduct basicProduct, boolean hasTaxRate) {
        this.name = basicProduct.getName();
        this.imageId = basicProduct.getImageID();
        this.maxWidth = basicProduct.getMaxWidth();
        this.maxLength = basicProduct.getMaxLength();
        this.maxHeight = basicProduct.getMaxHeight();
        this.weight = basicProduct.getWeight();
        this.price = basicProduct.getPrice();
        this.hasTaxRate = hasTaxRate;
    }

    public String getName() {
        return name;
    }

    /**
     * Fills the icon URL format resource with the image id and the configured icon size, used for
     * both width and height, and prefixes the service base address.
     */
    public String getIconUrl(Context context) {
        int iconSize = context.getResources().getInteger(R2.integer.po_icon_request_size);
        return "https://prod-app1.service.example/api/" + context.getString(R2.string.po_iconUrl,
                this.imageId, iconSize, iconSize);
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }


    public Integer getMaxLength() {
        return maxLength;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getPrice() { return price; }

    public boolean hasTaxRate() {
        return hasTaxRate;
    }

    /**
     * Passes length, width and height to the template in that order, which differs from the field
     * order, each formatted by PriceFormatter.formatLength with false as its second argument.
     * Returns an empty string unless all three are set.
     */
    public String formatDimensions(String dimensionTemplate) {
        if (hasDimensions()) {
            return String.format(dimensionTemplate, PriceFormatter.formatLength(maxLength,
                    false), PriceFormatter.formatLength(maxWidth, false), PriceFormatter.formatLength
                    (maxHeight, false));
        }
        return "";
    }

    public boolean hasWeight() {
        return weight != null;
    }

    public boolean hasDimensions() {
        return maxHeight != null && maxWidth != null && maxLength != null;
    }

}
