/*
 * Shipment kinds BRIEF and PAKET, plus UNKNOWN.
 */
package de.peldelia.postmobil.repository.fachklassen;

public enum ShipmentType {
	BRIEF,
	PAKET,
	UNKNOWN
}
