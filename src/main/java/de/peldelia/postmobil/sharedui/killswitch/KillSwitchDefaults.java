/*
 * Declares an empty class with no fields or methods.
 */
package de.peldelia.postmobil.sharedui.killswitch;

public class KillSwitchDefaults {
}
