/*
 * Serializable postage product with an id, a title and a minimum and maximum for each of length,
 * width and height. It also holds weight, diameter, price, tax rate, icon and SMS code, plus four
 * lists: attributes, add-on groups, payment methods and compositions. The constructor copies each
 * list and turns a null list into an empty one, and every list getter returns a new copy, so the
 * stored lists are fixed once built.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
    private final String mId;
    private final String mTitle;
    /**
     * The bounds are stored as given; nothing here compares a minimum with its maximum.
     */
    private final int mMinLength;
    private final int mMaxLength;
    private final int mMinWidth;
    private final int mMaxWidth;
    private final int mMinHeight;
    private final int mMaxHeight;
    private final int mWeight;
    private final int mDiameter;
    private final List<ProductAttribute> mAttributes;
    /**
     * Each inner list holds integers. Only the outer list is copied in and out, so the inner lists
     * stay shared with callers.
     */
    private final List<List<Integer>> mAddOns;
    private final List<PaymentMethod> mPaymentMethods;
    private final List<Composition> mCompositions;
    private final int mPrice;
    private final int mTaxRate;
    private final String mIcon;
    private final String mSmsCode;

    public Product(String id,
                   String title,
                   int minLength,
                   int maxLength,
                   int minWidth,
                   int maxWidth,
                   int minHeight,
                   int maxHeight,
                   int weight,
                   int diameter,
                   List<ProductAttribute> attributes,
                   List<List<Integer>> addOns,
                   List<PaymentMethod> paymentMethods,
                   List<Composition> compositions, int price, int taxRate,
                   String icon,
                   String smsCode) {
        mId = id;
        mTitle = title;
        mMinLength = minLength;
        mMaxLength = maxLength;
        mMinWidth = minWidth;
        mMaxWidth = maxWidth;
        mMinHeight = minHeight;
        mMaxHeight = maxHeight;
        mWeight = weight;
        mDiameter = diameter;
        // Starting from an empty list and adding only a non-null argument makes a null list yield
        // an empty one, where the ArrayList copy constructor would throw.
        mAttributes = new ArrayList<>();
        if (attributes != null) {
            mAttributes.addAll(attributes);
        }
        mAddOns = new ArrayList<>();
        if (addOns != null) {
            mAddOns.addAll(addOns);
        }
        mPaymentMethods = new ArrayList<>();
        if (paymentMethods != null) {
            mPaymentMethods.addAll(paymentMethods);
        }
        mCompositions = new ArrayList<>();
        if (compositions != null) {
            mCompositions.addAll(compositions);
        }
        mPrice = price;
        mTaxRate = taxRate;
        mIcon = icon;
        mSmsCode = smsCode;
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

    public List<ProductAttribute> getAttributes() {
        // A new list per call; the ProductAttribute objects themselves are the same instances, not
        // copies.
        return new ArrayList<>(mAttributes);
    }

    public List<List<Integer>> getAddOns() {
        return new ArrayList<>(mAddOns);
    }

    public List<PaymentMethod> getPaymentMethods() {
        return new ArrayList<>(mPaymentMethods);
    }

    public List<Composition> getCompositions() {
        return new ArrayList<>(mCompositions);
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
