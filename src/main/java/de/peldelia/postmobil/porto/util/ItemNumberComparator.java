/*
 * Orders Country objects in ascending order of their frequent display order number.
 */
package de.peldelia.postmobil.porto.util;

import de.peldelia.postmobil.porto.productconfig.Country;

import java.util.Comparator;

public class ItemNumberComparator implements Comparator{

    // Compares countries by their frequent display order
    @Override
    public int compare(Object objectA, Object objectB) {
        return compareNumbers((Country) objectA, (Country) objectB);
    }

    public int compareNumbers(Country objectA, Country objectB) {
        // Boxed comparison: an order of 1 sorts before 3, and equal orders compare as 0 and keep
        // their list order under a stable sort.
        return Integer.valueOf(objectA.getFrequentDisplayOrder())
                .compareTo(Integer.valueOf(objectB.getFrequentDisplayOrder()));
    }
}
