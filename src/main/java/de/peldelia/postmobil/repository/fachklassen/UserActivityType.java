/*
 * The three kinds a UserActivity can be tagged with.
 */
package de.peldelia.postmobil.repository.fachklassen;

public enum UserActivityType {
	BASISPRODUKT,
	POSTFINDERITEM,
	SHIPMENTITEM;
}
