package de.peldelia.postmobil.porto.util;

public class Equality {
    /**
     * Returns true for equality.
     * @param a objectA
     * @param b objectB
     * @return true if equal
     */
    public static boolean equal(final Object a, final Object b) {
        // Two nulls count as equal; a null against any value does not.
        return a == b || (a != null && a.equals(b));
    }
}
