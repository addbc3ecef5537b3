/*
 * Builds an OrderDao from a database-session provider in the Dagger factory style. get delegates
 * to create, so each call yields a new DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class OrderDaoFactory implements Factory<OrderDao> {
	@Override
    public OrderDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;

    public OrderDaoFactory(Provider<DatabaseSession> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public OrderDao create() {
        // Reaches the package-private OrderDao constructor from inside the same package.
        return new OrderDao(databaseProvider.get());
    }

    /**
     * Only wraps the provider; nothing is built until get or create.
     */
    public static OrderDaoFactory create(Provider<DatabaseSession> databaseProvider) {
        return new OrderDaoFactory(databaseProvider);
    }
}
