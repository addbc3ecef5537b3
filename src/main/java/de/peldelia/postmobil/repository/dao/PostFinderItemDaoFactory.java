/*
 * Builds a PostFinderItemDao from a database-session provider in the Dagger factory style. get
 * delegates to create, so each call constructs a new DAO with a session taken from the provider.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class PostFinderItemDaoFactory implements Factory<PostFinderItemDao> {
	@Override
    public PostFinderItemDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;

    public PostFinderItemDaoFactory(Provider<DatabaseSession> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public PostFinderItemDao create() {
        // The provider is consulted once per construction.
        return new PostFinderItemDao(databaseProvider.get());
    }

    /**
     * Only stores the provider; no DAO exists until get or create runs.
     */
    public static PostFinderItemDaoFactory create(Provider<DatabaseSession> databaseProvider) {
        return new PostFinderItemDaoFactory(databaseProvider);
    }
}
