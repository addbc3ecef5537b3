/*
 * Sums cart prices as whole ints. Each configured product's unit price is its basic product price
 * plus all of its add-on prices. That unit price is multiplied by how often the product appears in
 * the cart, and the line totals are added up.
 */
package de.peldelia.postmobil.repository.util;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartPriceCalculator {

   /**
    * Keeps the input order and size; duplicate add-ons give duplicate ids.
    */
   public static List<Long> toEmmiIds(List<PortoAddonService> addOnServices) {
      List<Long> result = new ArrayList<>(addOnServices.size());

      for (PortoAddonService addOnService : addOnServices) {
         result.add(addOnService.getEmmiID());
      }

      return result;
   }

   /**
    * An empty cart yields 0, and a null count in the map throws NullPointerException on unboxing.
    */
   public static int totalPrice(PortoCart cart) {
      int totalPrice = 0;
      for (Map.Entry<PortoConfiguredProduct, Integer> entry : cart.getItemsWithCardinality().entrySet()) {
         int occurrences = entry.getValue();

         totalPrice += lineTotal(entry.getKey(), occurrences);
      }

      return totalPrice;
   }

   private static int lineTotal(PortoConfiguredProduct product, int qty) {
      int priceSum = product.getBasicProduct().getPrice();

      for (PortoAddonService priceWithAmount : product.getAddOnServices()) {
         priceSum += priceWithAmount.getPrice();
      }
      // Example: basic price 500 with add-ons 80 and 20 gives 600 per unit, and qty 3 gives 1800.
      // int arithmetic wraps silently on very large totals.
      return priceSum * qty;
   }

}
