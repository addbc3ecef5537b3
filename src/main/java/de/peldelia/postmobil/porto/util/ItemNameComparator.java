/*
 * Orders Country objects alphabetically by name using String.compareTo, so the order is
 * case-sensitive and not locale-aware.
 */
package de.peldelia.postmobil.porto.util;

import de.peldelia.postmobil.porto.productconfig.Country;

import java.util.Comparator;

public class ItemNameComparator implements Comparator {

    // Compares countries by name
    @Override
    public int compare(Object objectA, Object objectB) {
        // Non-Country arguments throw ClassCastException.
        return compareNames((Country) objectA, (Country) objectB);
    }

    public int compareNames(Country objectA, Country objectB) {
        return objectA.getName().compareTo(objectB.getName());
    }

}
