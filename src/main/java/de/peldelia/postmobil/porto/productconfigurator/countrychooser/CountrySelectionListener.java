package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import de.peldelia.postmobil.porto.productconfig.Country;

/**
 * Callback for country selections.
 *
 * Register by implementing this Interface in the calling Activity before using
 * {@link CountryChooserDialogFragment#showDialog}
 */
public interface CountrySelectionListener {

    /**
     * Called when the user selected a country.
     * @param country the country which was selected.
     */
    void onCountrySelected(Country country);
}
