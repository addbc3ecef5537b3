/*
 * Contract for objects that hand out a string step key; every implementation is serializable.
 */
package de.peldelia.postmobil.repository.service.checkout;

import java.io.Serializable;

public interface StepKeyProvider extends Serializable {
   String getKey();
}
