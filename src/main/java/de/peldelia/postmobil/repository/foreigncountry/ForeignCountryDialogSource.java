/*
 * Supplies the stored configuration for the foreign country dialog.
 */
package de.peldelia.postmobil.repository.foreigncountry;

import de.peldelia.postmobil.repository.fachklassen.ForeignCountryDialogConfig;

public interface ForeignCountryDialogSource {

    ForeignCountryDialogConfig getForeignCountryDialog();
}
