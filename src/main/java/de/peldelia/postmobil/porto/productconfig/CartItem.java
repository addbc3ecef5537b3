/*
 * Captures a configured product's ids, basic product info and summed add-on cents at construction,
 * while quantity stays mutable. Prices are worked out in integer cents and turned into two-decimal
 * BigDecimal values only at the end.
 */
package de.peldelia.postmobil.porto.productconfig;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * wraps a product together with its quantity and country name
 */
public class CartItem implements Serializable {
    private final PortoConfiguredProduct product;
    private final long basicProductId;
    private final long configuredId;
    private int quantity;
    private final BasicProductInfo info;
    private final int addOnCents;
    private final String countryName;

    public CartItem(PortoConfiguredProduct product, int quantity, String countryName) {
        this.product = product;
        this.basicProductId = product.getBasicProduct().getEmmiID();
        this.configuredId = product.getId();
        this.quantity = quantity;
        this.info = new BasicProductInfo(product.getBasicProduct(), product.hasTaxRate());
        // The add-on list already holds the preconfigured services, as CartPriceCalculator counts
        // them. A null list adds 0.
        int addOnServices = sumAddOnPrices(product.getAddOnServices());
        this.addOnCents = addOnServices;
        this.countryName = countryName;
    }

    public BasicProductInfo getInfo() {
        return info;
    }

    public BigDecimal getAddOnPrice() {
        return new BigDecimal(addOnCents).movePointLeft(2);
    }

    /**
     * The unit price is add-on cents plus the basic price, multiplied by quantity. For example,
     * basic 80, add-ons 250 and quantity 3 give 990, shown as 9.90. The basic price must not be
     * null, because it is unboxed to int.
     */
    public BigDecimal getTotalPrice() {
        int basicPrice = info.getPrice();
        int unitPrice = addOnCents + basicPrice;
        int totalPrice = unitPrice * quantity;
        return new BigDecimal(totalPrice).movePointLeft(2);
    }

    /**
     * Same sum as getTotalPrice without the BigDecimal step; Cart2 uses it to total in cents.
     */
    int getTotalCents() {
        int basicPrice = info.getPrice();
        int unitPrice = addOnCents + basicPrice;
        return unitPrice * quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Changes only the quantity; add-on and basic prices stay as captured.
     */
    public void setQuantity(int newQuantity) {
        quantity = newQuantity;
    }

    public long getConfiguredId() {
        return configuredId;
    }

    PortoConfiguredProduct getProduct() {
        return product;
    }

    public String getCountryName() {
        return countryName;
    }

    private int sumAddOnPrices(List<PortoAddonService> addOnServices) {
        int sum = 0;
        if(addOnServices != null){
            for (PortoAddonService service : addOnServices) {
                sum += service.getPrice();
            }
        }
        return sum;
    }

}
