/*
 * Throws NullPointerException with a fixed message when given null; otherwise does nothing.
 */
package de.peldelia.postmobil.sharedui.settings;

public class Preconditions {

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("checkNotNull found null value!");
        }
    }

}
