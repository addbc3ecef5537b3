/*
 * Contract for listing stored orders and requesting the PDF for one order.
 */
package de.peldelia.postmobil.repository.orders;

import de.peldelia.postmobil.repository.fachklassen.Order;

import java.util.List;

public interface OrderManager {
    List<Order> getOrders();

    void retrievePdf(Order order);
}
