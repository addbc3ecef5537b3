/*
 * Builds a SalesProductDao from a database-session provider in the Dagger factory style. get
 * delegates to create, so each call produces a new DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class SalesProductDaoFactory implements Factory<SalesProductDao> {
	@Override
    public SalesProductDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;

    public SalesProductDaoFactory(Provider<DatabaseSession> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public SalesProductDao create() {
        // A session is pulled from the provider for each construction.
        return new SalesProductDao(databaseProvider.get());
    }

    /**
     * Only stores the provider; no DAO is built until get or create.
     */
    public static SalesProductDaoFactory create(Provider<DatabaseSession> databaseProvider) {
        return new SalesProductDaoFactory(databaseProvider);
    }
}
