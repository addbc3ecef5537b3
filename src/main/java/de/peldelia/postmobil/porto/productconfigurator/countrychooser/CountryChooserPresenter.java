/*
 * Turns a list of country ids into the two lists the chooser shows. loadCountries fetches the
 * matching repository entries and wraps each as a Country. It then splits off the frequent ones,
 * sorts both lists and pushes them to the view together with the match for the selected code.
 * selectCountry only forwards the choice to the view. Apart from the repository, no state is kept
 * between calls.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import de.peldelia.postmobil.porto.productconfig.Country;
import de.peldelia.postmobil.porto.util.ItemNameComparator;
import de.peldelia.postmobil.porto.util.ItemNumberComparator;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the country chooser.
 */
class CountryChooserPresenter extends BasePresenter<CountryChooserContract.View2>
        implements CountryChooserContract.Presenter {

    /**
     * The frequent list is sorted with the number comparator and the full list with the name
     * comparator.
     */
    private static final Comparator<Country> frequentOrder = new ItemNumberComparator();
    private static final Comparator<Country> alphabeticalOrder = new ItemNameComparator();
    private final PortoCountryRepository repository;

    @Inject
    CountryChooserPresenter(PortoCountryRepository repository) {
        this.repository = repository;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadCountries(List<Long> countryIds, String selectedCountryCode) {
        List<PortoCountry> portoCountriesLocal = repository.getCountriesByIds(countryIds);
        List<Country> countries = new ArrayList<>();
        for (PortoCountry portoCountry : portoCountriesLocal) {
            countries.add(new Country(portoCountry));
        }

        List<Country> frequentCountries = new ArrayList<>();
        List<Country> allCountries = new ArrayList<>(countries.size());
        Country selectedCountry = null;

        for (Country country : countries) {
            // Any non-negative value counts as frequent: an order of 0 is included and -1 is not.
            if (country.getFrequentDisplayOrder() >= 0) {
                frequentCountries.add(country);
            }

            // Every country goes into the full list, so frequent countries appear in both
            // sections.
            allCountries.add(country);

            // A null selectedCountryCode never matches. If several countries share the code, the
            // last one wins.
            if (country.getCode().equals(selectedCountryCode)) {
                selectedCountry = country;
            }
        }

        Collections.sort(frequentCountries, frequentOrder);
        Collections.sort(allCountries, alphabeticalOrder);

        // getView is expected to return the attached view, as set up by the fragment's attach in
        // onCreate.
        getView().showCountries(frequentCountries, allCountries, selectedCountry);

    }

    @Override
    public void selectCountry(Country country) {
        getView().dismissWithCountry(country);
    }
}
