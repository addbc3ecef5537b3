/*
 * Basic postage product with a fixed identity, name, price, tax rate, image id, country list, and
 * a map from sales-product ids to add-on service id lists. It also has optional limits for size,
 * weight, diameter and pages. The fixed values go through the constructor, while the optional ones
 * can only be set through the nested Builder, which writes straight into a product it creates up
 * front. Unset optional values stay null, so readers must handle null from every dimension,
 * weight, diameter and pages getter.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortoBasicProduct {

    /**
     * A nullable boxed id, kept separate from the primitive mEmmiID.
     */
    private final Long mId;

    private final long mEmmiID;

    private final String mName;

    /**
     * Dimension in millimetres <br/>
     * Min length = Shortest side of smallest possible cuboid
     */
    private Integer mMinLength;
    /**
     * Dimension in millimetres <br/>
     * Max length = Shortest side of largest possible cuboid
     */
    private Integer mMaxLength;

    /**
     * Dimension in millimetres <br/>
     * Min width = Second shortest side of smallest possible cuboid
     */
    private Integer mMinWidth;
    /**
     * Dimension in millimetres <br/>
     * Max width = Second shortest side of largest possible cuboid
     */
    private Integer mMaxWidth;

    /**
     * Dimension in millimetres <br/>
     * Min height = Longest side of smallest possible cuboid
     */
    private Integer mMinHeight;
    /**
     * Dimension in millimetres <br/>
     * Max height = Longest side of largest possible cuboid
     */
    private Integer mMaxHeight;

    /**
     * Weight in grams
     */
    private Integer mWeight;

    /**
     * Diameter in millimetres
     */
    private Integer mDiameter;

    /**
     * Mapping from SalesProductId to possible AddOn-Service-Ids
     */
    private final Map<Long, List<Long>> mSalesProductAddonServicesMapping;

    /**
     * Price in cent
     */
    private final int price;

    /**
     * TaxRate in %
     */
    private final int taxRate;

    private final String mImageID;

    /**
     * Like the dimension fields, pages is non-final and is set only through Builder.pages;
     * otherwise it stays null.
     */
    private Integer mPages;

    private final List<PortoCountry> mAvailableCountries;

    /**
     * The constructor sets only the required values; all optional limits start as null.
     */
    public PortoBasicProduct(Long id, long emmiId, String name,
                              Map<Long, List<Long>> salesProductAddonServicesMapping, int price,
                              int taxRate, String imageID, List<PortoCountry> availableCountries) {
        mId = id;
        mEmmiID = emmiId;
        mName = name;
        // The mapping is stored as passed rather than copied, and
        // getSalesProductAddonServicesMapping returns that same map, so changes made through
        // either reference are seen by both.
        mSalesProductAddonServicesMapping = salesProductAddonServicesMapping;
        this.price = price;
        this.taxRate = taxRate;
        mImageID = imageID;
        // The list is copied so that later changes to the caller's list do not reach the product.
        // A null list throws a NullPointerException here.
        mAvailableCountries = new ArrayList<>(availableCountries);
    }

    public Long getId() {
        return mId;
    }

    public long getEmmiID() {
        return mEmmiID;
    }

    public String getName() {
        return mName;
    }

    /**
     * Each dimension getter returns null when the Builder never set that value, and unboxing that
     * null into an int would throw.
     */
    public Integer getMinLength() {
        return mMinLength;
    }

    public Integer getMaxLength() {
        return mMaxLength;
    }

    public Integer getMinWidth() {
        return mMinWidth;
    }

    public Integer getMaxWidth() {
        return mMaxWidth;
    }

    public Integer getMinHeight() {
        return mMinHeight;
    }

    public Integer getMaxHeight() {
        return mMaxHeight;
    }

    public Integer getWeight() {
        return mWeight;
    }

    public Integer getDiameter() {
        return mDiameter;
    }

    public int getPrice() {
        return price;
    }

    public int getTaxRate() {
        return taxRate;
    }

    public String getImageID() {
        return mImageID;
    }

    /**
     * Returns a fresh copy on each call, so edits to the result leave the product's list
     * untouched.
     */
    public List<PortoCountry> getAvailableCountries() {
        return new ArrayList<>(mAvailableCountries);
    }

    public Integer getPages() {
        return mPages;
    }

    public Map<Long, List<Long>> getSalesProductAddonServicesMapping() {
        return mSalesProductAddonServicesMapping;
    }

    /**
     * Creates the product with the required values in its constructor. Each fluent method then
     * sets one optional field on that same object and returns the builder for chaining. Example:
     * new Builder(...).weight(20).pages(null).build() yields a product with weight 20 and pages
     * null.
     */
    public static class Builder {

        private final PortoBasicProduct mPortoBasicProduct;

        public Builder(Long id, long emmiId, String name,
                       Map<Long, List<Long>> salesProductAddonServicesMapping, int price,
                       int taxRate, String imageID, List<PortoCountry> availableCountries) {
            mPortoBasicProduct = new PortoBasicProduct(id, emmiId, name, salesProductAddonServicesMapping, price, taxRate, imageID, availableCountries);
        }

        /**
         * Passing null clears a value that was set earlier, and nothing checks that a minimum
         * stays below its maximum.
         */
        public Builder minLength(Integer value) {
            mPortoBasicProduct.mMinLength = value;
            return this;
        }

        public Builder maxLength(Integer value) {
            mPortoBasicProduct.mMaxLength = value;
            return this;
        }

        public Builder minWidth(Integer value) {
            mPortoBasicProduct.mMinWidth = value;
            return this;
        }

        public Builder maxWidth(Integer value) {
            mPortoBasicProduct.mMaxWidth = value;
            return this;
        }

        public Builder minHeight(Integer value) {
            mPortoBasicProduct.mMinHeight = value;
            return this;
        }

        public Builder maxHeight(Integer value) {
            mPortoBasicProduct.mMaxHeight = value;
            return this;
        }

        public Builder weight(Integer value) {
            mPortoBasicProduct.mWeight = value;
            return this;
        }

        public Builder diameter(Integer value) {
            mPortoBasicProduct.mDiameter = value;
            return this;
        }

        public Builder pages(Integer value) {
            mPortoBasicProduct.mPages = value;
            return this;
        }

        /**
         * Returns the instance being filled, not a copy. Calling a setter on the same Builder
         * afterwards still changes the product already returned, and calling build twice gives the
         * same object.
         */
        public PortoBasicProduct build() {
            return mPortoBasicProduct;
        }
    }
}
