/*
 * Two payment choices, SMS and petty cash, as plain constants.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;

public enum PaymentMethod implements Serializable {
    SMS,
    PETTY_CASH,
}
