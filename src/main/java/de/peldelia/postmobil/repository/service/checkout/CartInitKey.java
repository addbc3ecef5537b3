/*
 * Hands out one fixed string constant as the step key, both statically as KEY and through getKey.
 */
package de.peldelia.postmobil.repository.service.checkout;

import java.io.Serializable;

public class CartInitKey implements StepKeyProvider, Serializable {

   public static final String KEY = "de.peldelia.postmobil.repository.service.c.a";

   @Override
   public String getKey() {
      return KEY;
   }
}
