/*
 * Builds the presenter, taking a repository from the provider on every call. Each get or
 * newInstance therefore returns a new presenter, with nothing cached here.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.country.PortoCountryRepository;

import javax.inject.Provider;

public final class CountryChooserPresenter_Factory implements Factory<CountryChooserPresenter> {
    private final Provider<PortoCountryRepository> repositoryProvider;

    public CountryChooserPresenter_Factory(Provider<PortoCountryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CountryChooserPresenter get() {
          // Delegates so that both entry points build the presenter the same way.
          return newInstance();
    }

    public CountryChooserPresenter newInstance() {
          return new CountryChooserPresenter(repositoryProvider.get());
    }

    /**
     * Wraps the given provider without calling it; the repository is only requested when a
     * presenter is built.
     */
    public static CountryChooserPresenter_Factory create(Provider<PortoCountryRepository> repositoryProvider) {
          return new CountryChooserPresenter_Factory(repositoryProvider);
    }
}
