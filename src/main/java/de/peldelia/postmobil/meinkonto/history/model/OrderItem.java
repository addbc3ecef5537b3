package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.Order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Model for order.
 */
public class OrderItem implements Serializable, Comparable {

    /**
     * Serializable copy of an order, ordered by date when sorted.
     */
    private final CartModel cart;

    private final int shopOrderId;

    private final Date date;

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(final Object object) {
        // Throws ClassCastException for anything that is not an OrderItem.
        return this.compareByDate((OrderItem) object);
    }

    /**
     * Create an order item model from a {@link Order}.
     *
     * @param order to create model from
     */
    public OrderItem(final Order order) {
        // A null cart in the order gives an empty cart model.
        this.cart = new CartModel(order.getCart());
        this.shopOrderId = order.getShopOrderId();
        this.date = order.getDate();
    }

    public CartModel getCart() {
        return this.cart;
    }

    public int getShopOrderId() {
        return this.shopOrderId;
    }

    public Date getDate() {
        if (this.date == null) {
            return null;
        }
        // Returns a copy, so callers cannot change the stored date.
        return new Date(this.date.getTime());
    }

    /**
     * Check if the total tax of this order's cart is zero.
     *
     * @return true if the total tax is zero
     */
    public boolean isZeroTotal() {
        // Compares with compareTo so that a zero at any scale, e.g. 0.0000, counts as zero.
        return this.cart.getTotalTax().compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * Convert to {@link Order}.
     *
     * @return the converted order
     */
    public Order toOrder() {
        // The first argument is passed as null.
        return new Order(null, this.getCart().toCart(), this.getShopOrderId(), this.getDate());
    }

    /**
     * Compare by date to another order.
     *
     * @param object to compare with
     * @return negative value if this date is before the given object's date, zero if equal,
     * positive value otherwise
     */
    public int compareByDate(final OrderItem object) {
        // Throws NullPointerException if either date is null; the presenter filters out orders
        // without a date before sorting.
        return this.date.compareTo(object.getDate());
    }
}
