/*
 * Same shape as CartInitKey, but getKey returns a different fixed constant as the step key.
 */
package de.peldelia.postmobil.repository.service.checkout;

import java.io.Serializable;

public class CheckoutKey implements StepKeyProvider, Serializable {

   public static final String KEY = "de.peldelia.postmobil.repository.service.c.c";

   @Override
   public String getKey() {
      return KEY;
   }

}
