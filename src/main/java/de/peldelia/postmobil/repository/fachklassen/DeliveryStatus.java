/*
 * Four delivery states, with no data or behaviour attached to them.
 */
package de.peldelia.postmobil.repository.fachklassen;

public enum DeliveryStatus {
    UNKNOWN,
    DELIVERY_PENDING,
    DELIVERED,
    STATUS_PENDING
}
