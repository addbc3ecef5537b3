/*
 * Stores an order's id, shop order id and date. It links the order to its cart through a cart id
 * that the caller passes in, not one read from the Order.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.Order;

import java.io.Serializable;
import java.util.Date;

/**
 * Class that represents table for storing {@link Order} entities.
 */
public class CupboardOrder implements Serializable {
    private Long _id;

    private Long mCartId;

    private int mShopOrderId;

    private Date mDate;

    public CupboardOrder() {}

    /**
     * Takes the row id from the order. The date is stored as the reference the order returns,
     * while the getter hands out copies.
     */
    public CupboardOrder(Order order, Long cartId) {
        this._id = order.getId();
        this.mCartId = cartId;
        this.mShopOrderId = order.getShopOrderId();
        this.mDate = order.getDate();
    }

    public Long getId() {
        return _id;
    }

    public Long getCartId() {
        return mCartId;
    }

    public int getShopOrderId() {
        return mShopOrderId;
    }

    /**
     * Returns a copy so callers cannot change the stored date; a null date stays null.
     */
    public Date getDate() {
        return mDate == null ? null : new Date(mDate.getTime());
    }

}
