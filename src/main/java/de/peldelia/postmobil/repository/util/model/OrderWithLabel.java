/*
 * Pairs an Order with a String label. Both are fixed at construction and are read back unchanged
 * through the two getters.
 */
package de.peldelia.postmobil.repository.util.model;

import de.peldelia.postmobil.repository.fachklassen.Order;

public class OrderWithLabel {
    private final Order order;
    private final String label;

    public OrderWithLabel(final Order order,  final String label) {
        this.order = order;
        this.label = label;
    }

    public Order getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }
}
