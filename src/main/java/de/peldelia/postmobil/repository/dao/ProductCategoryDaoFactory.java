/*
 * Builds a ProductCategoryDao from a database-session provider in the Dagger factory style. get
 * delegates to create, so each call gives a new DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class ProductCategoryDaoFactory implements Factory<ProductCategoryDao> {
	@Override
    public ProductCategoryDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;

    public ProductCategoryDaoFactory(Provider<DatabaseSession> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public ProductCategoryDao create() {
        // Takes a session from the provider for every new DAO.
        return new ProductCategoryDao(databaseProvider.get());
    }

    /**
     * Only wraps the provider; construction waits for get or create.
     */
    public static ProductCategoryDaoFactory create(Provider<DatabaseSession> databaseProvider) {
        return new ProductCategoryDaoFactory(databaseProvider);
    }
}
