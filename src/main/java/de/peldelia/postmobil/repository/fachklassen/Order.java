/*
 * Serializable record of a placed order, linking an id, a cart and a shop order number with a
 * date. The date is copied whenever it enters or leaves the object, so changing a Date that was
 * passed in or returned does not change the order. A null date stays null.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.Date;

public class Order implements Serializable {

    private final Long mId;
    private final Cart mCart;
    private final int mShopOrderId;
    private Date mDate;

    public Order(Long id, Cart cart, int shopOrderId, Date date) {
        mId = id;
        mCart = cart;
        mShopOrderId = shopOrderId;
        mDate = date != null ? new Date(date.getTime()) : null;
    }

    public Long getId() {
        return mId;
    }

    public Cart getCart() {
        return mCart;
    }

    public int getShopOrderId() {
        return mShopOrderId;
    }

    public Date getDate() {
        return mDate != null ? new Date(mDate.getTime()) : null;
    }

    public void setDate(Date date) {
        mDate = date != null ? new Date(date.getTime()) : null;
    }

}
