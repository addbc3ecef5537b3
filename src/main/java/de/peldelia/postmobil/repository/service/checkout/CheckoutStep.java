/*
 * Lists three checkout stages; each ordinal follows the declaration order.
 */
package de.peldelia.postmobil.repository.service.checkout;

public enum CheckoutStep {
   CART_INIT,

   @SuppressWarnings("UnusedDeclaration")
   CART_GOTO_CHECKOUT,

   CHECKOUT
}
