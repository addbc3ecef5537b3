/*
 * Holds the cart's items in a mutable list, finds them by configured-product id, and totals their
 * prices in integer cents. toCart turns the cart back into a repository cart that maps each
 * product to its quantity.
 */
package de.peldelia.postmobil.porto.productconfig;

import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Cart2 implements Serializable {

    private final List<CartItem> items;

    public Cart2(List<CartItem> items) {
        this.items = new ArrayList<>(items);
    }

    public CartItem getItemAt(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public CartItem findItem(long configuredId) {
        for (CartItem item : items) {
            if (item.getConfiguredId() == configuredId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Removes the first item with this id and returns at once, so the for-each loop never
     * continues after the list has changed. Returns false when no item matches.
     */
    public boolean removeItem(long itemId) {
        for (CartItem item : items) {
            if (item.getConfiguredId() == itemId) {
                items.remove(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Adds each item's cents as an int, then moves the decimal point two places; for example, 250
     * and 1000 cents give 12.50.
     */
    public BigDecimal getTotalPrice() {
        int cents = 0;
        for (CartItem item : items) {
            cents += item.getTotalCents();
        }
        return new BigDecimal(cents).movePointLeft(2);
    }

    public int getTotalCents() {
        return getTotalPrice().movePointRight(2).intValue();
    }

    public boolean hasAnyTaxRate() {
        for (CartItem item : items) {
            if (item.getInfo().hasTaxRate()) {
                return true;
            }
        }
        return false;
    }

    /**
     * LinkedHashMap keeps item order. Items whose products are equal as map keys collapse into one
     * entry, and the later quantity wins.
     */
    public PortoCart toCart() {
        LinkedHashMap<PortoConfiguredProduct, Integer> cardinality = new LinkedHashMap<>();
        for (CartItem item : items) {
            cardinality.put(item.getProduct(), item.getQuantity());
        }
        return new PortoCart(cardinality);
    }
}
