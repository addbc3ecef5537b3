/*
 * Callbacks for the two actions offered on an order: reordering and PDF.
 */
package de.peldelia.postmobil.meinkonto.history;

import de.peldelia.postmobil.meinkonto.history.model.OrderItem;

interface OrderActionListener {
    void onPutInCartClicked(OrderItem orderItem);

    void onPdfClicked(OrderItem orderItem, boolean shareOnly);
}
