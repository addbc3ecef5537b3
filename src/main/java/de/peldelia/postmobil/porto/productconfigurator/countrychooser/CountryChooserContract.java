package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import de.peldelia.postmobil.porto.productconfig.Country;

import java.util.List;

/**
 * Contract for country chooser.
 */
interface CountryChooserContract {

    /**
     * View.
     */
    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {
        /**
         * Show list of countries.
         *
         * @param frequentCountries frequently used countries
         * @param allCountries all countries
         * @param selectedCountry the currently selected country or null
         */
        void showCountries(List<Country> frequentCountries, List<Country> allCountries,
                           Country selectedCountry);

        /**
         * Dismisses view with chosen country.
         *
         * @param country chosen country
         */
        void dismissWithCountry(Country country);
    }

    /**
     * Presenter.
     */
    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {
        /**
         * Load countries matching the given country ids.
         *
         * @param countryIds          the country ids
         * @param selectedCountryCode the code of the selected country
         */
        void loadCountries(List<Long> countryIds, String selectedCountryCode);


        /**
         * Dismisses country selection with given country
         *
         * @param country the selected country
         */
        void selectCountry(Country country);
    }
}
