/*
 * Serializable snapshot of an order's shop order id and date plus a title, built by
 * SuccessPresenter and handed to the view for downloading, opening and sharing the PDF.
 */
package de.peldelia.postmobil.porto.checkout.success;

import de.peldelia.postmobil.repository.fachklassen.PortoOrder;

import java.io.Serializable;
import java.util.Date;

public class OrderInfo implements Serializable {
    private final long shopOrderId;
    private final Date date;
    private final String title;

    OrderInfo(PortoOrder order, String title) {
        this.shopOrderId = order.getShopOrderId();
        this.date = order.getDate();
        this.title = title;
    }

    long getShopOrderId() {
        return shopOrderId;
    }

    public Date getDate() {
        // Hands out a copy, so a caller changing it leaves this snapshot's field untouched; a null
        // date stays null.
        return date == null ? null : new Date(date.getTime());
    }

    String getTitle() {
        return title;
    }
}
