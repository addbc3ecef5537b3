/*
 * Single-method contract for asking whether a feature is switched on.
 */
package de.peldelia.postmobil.sharedui.settings;

public interface FeatureToggle {
    public boolean isEnabled();
}
