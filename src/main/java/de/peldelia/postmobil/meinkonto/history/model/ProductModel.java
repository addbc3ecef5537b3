package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.Composition;
import de.peldelia.postmobil.repository.fachklassen.PaymentMethod;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable copy of a product, with prices held in decimal units.
 */
public class ProductModel implements Serializable {
    private final String id;

    private final String title;

    private final int minLength;
    private final int maxLength;

    private final int minWidth;
    private final int maxWidth;

    private final int minHeight;
    private final int maxHeight;

    private final int weight;
    private final int diameter;

    private final List<ProductAttributeModel> attributes;
    private final List<List<Integer>> addOns;
    private final List<PaymentMethodModel> paymentMethods;
    private final List<CompositionModel> compositions;

    private final BigDecimal price;
    private final int taxRate;

    private final String icon;
    private final String smsCode;

    /**
     * Create a product model from a {@link Product}.
     *
     * @param product to create model from
     */
    public ProductModel(final Product product) {
        this.id = product.getId();
        this.title = product.getTitle();

        this.minLength = product.getMinLength();
        this.maxLength = product.getMaxLength();
        this.minWidth = product.getMinWidth();
        this.maxWidth = product.getMaxWidth();
        this.minHeight = product.getMinHeight();
        this.maxHeight = product.getMaxHeight();

        this.weight = product.getWeight();
        this.diameter = product.getDiameter();

        this.attributes = new ArrayList<>();
        // Null source lists become empty lists, so the getters never return null.
        if (product.getAttributes() != null) {
            for (ProductAttribute productAttribute : product.getAttributes()) {
                this.attributes.add(new ProductAttributeModel(productAttribute));
            }
        }

        this.addOns = new ArrayList<>();
        if (product.getAddOns() != null) {
            // Copies only the outer list; the inner lists are shared with the source product.
            this.addOns.addAll(product.getAddOns());
        }

        this.paymentMethods = new ArrayList<>();
        if (product.getPaymentMethods() != null) {
            for (PaymentMethod paymentMethod : product.getPaymentMethods()) {
                // A null entry in the source list is added as null.
                this.paymentMethods.add(PaymentMethodModel.fromPaymentMethod(paymentMethod));
            }
        }

        this.compositions = new ArrayList<>();
        if (product.getCompositions() != null) {
            for (Composition composition : product.getCompositions()) {
                this.compositions.add(new CompositionModel(composition));
            }
        }

        // Stored in units of 2 decimal places, e.g. 145 becomes 1.45.
        this.price = new BigDecimal(product.getPrice()).movePointLeft(2);
        this.taxRate = product.getTaxRate();
        this.icon = product.getIcon();

        this.smsCode = product.getSmsCode();
    }

    /**
     * Convert into {@link Product}.
     *
     * @return converted {@link Product}
     */
    public Product toProduct() {
        List<ProductAttribute> attributes = new ArrayList<>();
        for (ProductAttributeModel attribute : this.getAttributes()) {
            attributes.add(attribute.toProductAttribute());
        }
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        for (PaymentMethodModel paymentMethod : this.getPaymentMethods()) {
            // A null entry in the list would throw a NullPointerException here.
            paymentMethods.add(paymentMethod.toPaymentMethod());
        }
        List<Composition> compositions = new ArrayList<>();
        for (CompositionModel composition : this.getCompositions()) {
            compositions.add(composition.toComposition());
        }

        return new Product(
                this.getId(),
                this.getTitle(),
                this.getMinLength(),
                this.getMaxLength(),
                this.getMinWidth(),
                this.getMaxWidth(),
                this.getMinHeight(),
                this.getMaxHeight(),
                this.getWeight(),
                this.getDiameter(),
                attributes,
                this.getAddOns(),
                paymentMethods,
                compositions,
                this.getPrice().movePointRight(2).intValueExact(),
                this.getTaxRate(),
                this.getIcon(),
                this.getSmsCode());
    }

    /**
     * Total tax in currency.
     *
     * @return total tax of product
     */
    public BigDecimal getTotalTax() {
        // Rate is a percentage, e.g. 1.45 at rate 19 gives 1.45 × 0.19 = 0.2755.
        return this.price.multiply(new BigDecimal(this.taxRate).movePointLeft(2));
    }

    /**
     * id of the product.
     *
     * @return the id
     */
    public String getId() {
        return this.id;
    }

    /**
     * Title of the product.
     *
     * @return the title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Lowest Length value that can be assigned to the Product.
     *
     * @return int value
     */
    public int getMinLength() {
        return this.minLength;
    }

    /**
     * Highest Length value that can be assigned to the Product.
     *
     * @return int value
     */
    public int getMaxLength() {
        return this.maxLength;
    }

    /**
     * Lowest Width value that can be assigned to the Product.
     *
     * @return int value
     */
    public int getMinWidth() {
        return this.minWidth;
    }

    /**
     * Highest Width value that can be assigned to the Product.
     *
     * @return int value
     */
    public int getMaxWidth() {
        return this.maxWidth;
    }

    /**
     * Lowest Height value that can be assigned to the Product.
     *
     * @return int value
     */
    public int getMinHeight() {
        return this.minHeight;
    }

    /**
     * Highest Height value that can be assigned to the Product.
     *
     * @return int value
     */
    public int getMaxHeight() {
        return this.maxHeight;
    }

    /**
     * Weight of the product.
     *
     * @return weight
     */
    public int getWeight() {
        return this.weight;
    }

    /**
     * Diameter of the product.
     *
     * @return diameter
     */
    public int getDiameter() {
        return this.diameter;
    }

    /**
     * All attributes of the product.
     *
     * @return attributes of the product
     */
    public List<ProductAttributeModel> getAttributes() {
        // Returns a copy of the list, so callers cannot change this model's list.
        return new ArrayList<>(this.attributes);
    }

    /**
     * Additional services related to the product.
     *
     * @return Additional services related to the product
     */
    public List<List<Integer>> getAddOns() {
        // Copies only the outer list; the inner lists are still shared.
        return new ArrayList<>(this.addOns);
    }

    /**
     * Payment methods of the product.
     *
     * @return payment methods of the product
     */
    public List<PaymentMethodModel> getPaymentMethods() {
        return new ArrayList<>(this.paymentMethods);
    }

    /**
     * Composition of this product.
     *
     * @return List of compositions of this product.
     */
    public List<CompositionModel> getCompositions() {
        return new ArrayList<>(this.compositions);
    }

    /**
     * Price of the product.
     *
     * @return price in decimal format
     */
    public BigDecimal getPrice() {
        return this.price;
    }

    /**
     * Tax rate of the product.
     *
     * @return Tax rate of the product.
     */
    public int getTaxRate() {
        return this.taxRate;
    }

    /**
     * Icon of the product.
     *
     * @return the icon
     */
    public String getIcon() {
        return this.icon;
    }

    /**
     * SMS code of the product.
     *
     * @return SMS code of the product
     */
    public String getSmsCode() {
        return this.smsCode;
    }
}
