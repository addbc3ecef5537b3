/*
 * Declares a class without fields, methods or an explicitly declared constructor.
 */
package de.peldelia.postmobil.repository.util.model;

public class EmptyMarkerF {
}
