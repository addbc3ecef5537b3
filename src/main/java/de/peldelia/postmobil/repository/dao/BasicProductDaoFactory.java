/*
 * Builds a PortoBasicProductDao from two providers, a database session and a CountryDao, in the
 * Dagger factory style. get delegates to create, so each call constructs a new DAO and asks both
 * providers again.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class BasicProductDaoFactory implements Factory<PortoBasicProductDao> {
	@Override
    public PortoBasicProductDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;
	private final Provider<CountryDao> countryDaoProvider;

    public BasicProductDaoFactory(Provider<DatabaseSession> databaseProvider, Provider<CountryDao> countryDaoProvider) {
        this.databaseProvider = databaseProvider;
		this.countryDaoProvider = countryDaoProvider;
    }

    public PortoBasicProductDao create() {
        // Providers are read in constructor-argument order, database session first and country DAO
        // second.
        return new PortoBasicProductDao(databaseProvider.get(), countryDaoProvider.get());
    }

    /**
     * Only wraps the providers; no DAO exists until get or the instance create is called.
     */
    public static BasicProductDaoFactory create(Provider<DatabaseSession> databaseProvider, Provider<CountryDao> countryDaoProvider) {
        return new BasicProductDaoFactory(databaseProvider, countryDaoProvider);
    }
}
