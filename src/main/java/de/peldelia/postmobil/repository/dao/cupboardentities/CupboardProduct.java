/*
 * Holds a storable copy of a Product in which related objects are flattened. Attributes and
 * compositions are reduced to their integer ids, while add-on combinations and payment methods are
 * kept as lists. The constructor does all of the conversion. The getters return the fields as they
 * are, and each list getter returns a new top-level ArrayList. Turning the ids back into
 * ProductAttribute or Composition objects is left to the caller.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.Composition;
import de.peldelia.postmobil.repository.fachklassen.PaymentMethod;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CupboardProduct implements Serializable {

    /**
     * Nullable storage key that the constructor never sets; mId holds the product's own string id.
     */
    private Long _id;

    private String mId;

    private String mTitle;

    private int mMinLength;

    private int mMaxLength;

    private int mMinWidth;

    private int mMaxWidth;

    private int mMinHeight;

    private int mMaxHeight;

    private int mWeight;

    private int mDiameter;

    private List<Integer> mAttributeIds;

    /**
     * Nested lists as returned by getAddOns; the constructor stores them without copying.
     */
    private List<List<Integer>> mAddOnsCombinations;

    private List<PaymentMethod> mPaymentMethods;

    private List<Integer> mCompositionIds;

    private int mPrice;

    private int mTaxRate;

    private String mIcon;

    private String mSmsCode;


    public CupboardProduct() {
    }

    public CupboardProduct(Product product) {

        this.mId = product.getId();
        this.mTitle = product.getTitle();
        // Bounds and measures are copied unchanged, as plain ints in whatever units the Product
        // uses.
        this.mMinLength = product.getMinLength();
        this.mMaxLength = product.getMaxLength();
        this.mMinWidth = product.getMinWidth();
        this.mMaxWidth = product.getMaxWidth();
        this.mMinHeight = product.getMinHeight();
        this.mMaxHeight = product.getMaxHeight();
        this.mWeight = product.getWeight();
        this.mDiameter = product.getDiameter();

        // Attributes and compositions are stored by id only
        this.mAttributeIds = new ArrayList<>();
        // Keeps the product's attribute order, so attributes with ids 3 and 7 become the list [3,
        // 7]; duplicates are kept as they come.
        for (ProductAttribute productAttribute : product.getAttributes()) {
            mAttributeIds.add(productAttribute.getId());
        }

        this.mAddOnsCombinations = product.getAddOns();
        this.mPaymentMethods = product.getPaymentMethods();

        // Same id-only conversion as for attributes; an empty composition list gives an empty,
        // non-null list.
        this.mCompositionIds = new ArrayList<>();
        for (Composition composition : product.getCompositions()) {
            mCompositionIds.add(composition.getId());
        }

        // Price and tax rate stay ints in the Product's own units; nothing is converted here.
        this.mPrice = product.getPrice();
        this.mTaxRate = product.getTaxRate();
        this.mIcon = product.getIcon();
        this.mSmsCode = product.getSmsCode();
    }


    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getMinLength() {
        return mMinLength;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public int getMinWidth() {
        return mMinWidth;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMinHeight() {
        return mMinHeight;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public int getWeight() {
        return mWeight;
    }

    public int getDiameter() {
        return mDiameter;
    }

    public List<Integer> getAttributeIds() {
        return new ArrayList<>(mAttributeIds);
    }

    /**
     * Copies only the outer list. The inner lists stay shared with this object, so changing one of
     * them changes the stored value.
     */
    public List<List<Integer>> getAddOnsCombinations() {
        return new ArrayList<>(mAddOnsCombinations);
    }

    public List<PaymentMethod> getPaymentMethods() {
        return new ArrayList<>(mPaymentMethods);
    }

    public List<Integer> getCompositionIds() {
        return new ArrayList<>(mCompositionIds);
    }

    public int getPrice() {
        return mPrice;
    }

    public int getTaxRate() {
        return mTaxRate;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getSmsCode() {
        return mSmsCode;
    }
}
