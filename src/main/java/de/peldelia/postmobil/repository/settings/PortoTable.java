/*
 * Lists the porto tables whose last-modified timestamps are stored per constant name.
 */
package de.peldelia.postmobil.repository.settings;

public enum PortoTable {
	PORTO_ADDONSERVICE,
	PORTO_ADDONSERVICELAYOUT,
	PORTO_BASICPRODUCT,
	PORTO_COUNTRY,
	PORTO_PRODUCTCATEGORY,
	PORTO_SALESPRODUCT
}
