/*
 * Exposes a StartseiteComponent to code that injects the start-page activities.
 */
package de.peldelia.postmobil.startseite;

public interface StartseiteComponentProvider {
    StartseiteComponent getComponent();
}
