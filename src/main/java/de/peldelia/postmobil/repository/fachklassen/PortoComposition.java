/*
 * Two constants, with no fields or methods attached.
 */
package de.peldelia.postmobil.repository.fachklassen;

public enum PortoComposition {
    AUSDRUCKEN,
    AUFSCHREIBEN,
}
