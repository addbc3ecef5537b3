/*
 * Builds a CartDao from a database-session provider and a ConfiguredProductDao provider in the
 * Dagger factory style. get delegates to create, so each call makes a new CartDao and asks both
 * providers again.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class CartDaoFactory implements Factory<CartDao> {
	@Override
    public CartDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;
    private final Provider<ConfiguredProductDao> configuredProductDaoProvider;

    public CartDaoFactory(Provider<DatabaseSession> databaseProvider, Provider<ConfiguredProductDao> configuredProductDaoProvider) {
        this.databaseProvider = databaseProvider;
        this.configuredProductDaoProvider = configuredProductDaoProvider;
    }

    public CartDao create() {
        // Calls the package-private CartDao constructor, which this factory can reach because it
        // is in the same package.
        return new CartDao(databaseProvider.get(), configuredProductDaoProvider.get());
    }

    /**
     * Only stores the providers; construction happens later in get or create.
     */
    public static CartDaoFactory create(Provider<DatabaseSession> databaseProvider, Provider<ConfiguredProductDao> configuredProductDaoProvider) {
        return new CartDaoFactory(databaseProvider, configuredProductDaoProvider);
    }
}
