package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.Cart;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable copy of a cart, kept as a list of product and quantity pairs.
 */
public class CartModel implements Serializable {

    // Each entry holds the product model at index 0 and its quantity at index 1.
    private final List<List> items = new ArrayList<>();

    /**
     * Create a cart model from a {@link Cart}.
     *
     * @param cart to create model from
     */
    public CartModel(final Cart cart) {
        // A null cart gives an empty model, so every total is zero.
        if (cart == null) {
            return;
        }

        // Positions in the source cart are kept, so index i here matches index i there.
        for (int i = 0; i < cart.getDifferentProductsCount(); ++i) {
            addItem(
                    new ConfiguredProductModel(cart.getConfiguredProduct(i)),
                    cart.getProductCount(i));
        }
    }

    /**
     * Add an item to this cart.
     *
     * @param product  to use
     * @param quantity of item
     */
    public void addItem(final ConfiguredProductModel product, final int quantity) {
        // Raw list: index 0 is the product and index 1 is the boxed quantity; getItem and
        // getQuantity depend on this order.
        List item = new ArrayList();
        item.add(product);
        item.add(quantity);
        this.items.add(item);
    }

    /**
     * Get the number of different items in this cart.
     *
     * @return item count
     */
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Get a configuredProduct on a position.
     *
     * @param position at which the ConfiguredProduct can be found
     * @return configuredProduct
     */
    public ConfiguredProductModel getItem(final int position) {
        return (ConfiguredProductModel) this.items.get(position).get(0);
    }

    /**
     * Get the quantity of a configuredProduct on a position.
     *
     * @param position at which the ConfiguredProduct can be found
     * @return quantity
     */
    public int getQuantity(final int position) {
        // Unboxes the Integer stored by addItem.
        return (int) this.items.get(position).get(1);
    }

    /**
     * Tax total in currency.
     *
     * @return total tax of cart
     */
    public BigDecimal getTotalTax() {
        // Sum of each line's tax times its quantity, e.g. 0.38 × 3 = 1.14; an empty cart gives
        // zero.
        BigDecimal price = BigDecimal.ZERO;
        if (this.items != null) {
            for (List items : this.items) {
                price = price.add(this.calculateTax(items));
            }
        }
        return price;
    }

    /**
     * Total net price in currency.
     *
     * @return total net price of cart
     */
    public BigDecimal getTotalNet() {
        // Sum of each line's net price times its quantity.
        BigDecimal price = BigDecimal.ZERO;
        if (this.items != null) {
            for (List items : this.items) {
                price = price.add(this.calculateNet(items));
            }
        }
        return price;
    }

    private BigDecimal calculateTax(final List items) {
        BigDecimal price = ((ConfiguredProductModel) items.get(0)).getTotalTax();
        int quantity = (int) items.get(1);
        return price.multiply(new BigDecimal(quantity));
    }

    private BigDecimal calculateNet(final List items) {
        BigDecimal price = ((ConfiguredProductModel) items.get(0)).getTotalNet();
        int quantity = (int) items.get(1);
        return price.multiply(new BigDecimal(quantity));
    }

    /**
     * Converts this {@link CartModel} cart into a normal {@link Cart}.
     *
     * @return cart
     */
    public Cart toCart() {
        // Products and quantities are added in the same order as they are stored here.
        Cart cart = new Cart();
        for (int i = 0; i < this.getItemCount(); i++) {
            cart.add(this.getItem(i).toConfiguredProduct(), this.getQuantity(i));
        }
        return cart;
    }
}
