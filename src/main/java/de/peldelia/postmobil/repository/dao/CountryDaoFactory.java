/*
 * Builds a CountryDao from a database-session provider in the Dagger factory style. get delegates
 * to create, so each call makes a new DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class CountryDaoFactory implements Factory<CountryDao> {
	@Override
    public CountryDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;

    public CountryDaoFactory(Provider<DatabaseSession> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public CountryDao create() {
        // Asks the provider for a session on every construction.
        return new CountryDao(databaseProvider.get());
    }

    /**
     * Only wraps the provider; construction is deferred to get or create.
     */
    public static CountryDaoFactory create(Provider<DatabaseSession> databaseProvider) {
        return new CountryDaoFactory(databaseProvider);
    }
}
