/*
 * Builds a ConfiguredProductDao from three providers, for the database session, basic-product DAO
 * and add-on service DAO, in the Dagger factory style. get delegates to create, so each call
 * constructs a new DAO and asks every provider again.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class ConfiguredProductDaoFactory implements Factory<ConfiguredProductDao> {
	@Override
    public ConfiguredProductDao get() {
        return create();
    }

    private final Provider<DatabaseSession> databaseProvider;
	private final Provider<PortoBasicProductDao> basicProductDaoProvider;
	private final Provider<PortoAddonServiceDao> addOnServiceDaoProvider;

    public ConfiguredProductDaoFactory(Provider<DatabaseSession> databaseProvider, Provider<PortoBasicProductDao> basicProductDaoProvider, Provider<PortoAddonServiceDao> addOnServiceDaoProvider) {
        this.databaseProvider = databaseProvider;
		this.basicProductDaoProvider = basicProductDaoProvider;
		this.addOnServiceDaoProvider = addOnServiceDaoProvider;
    }

    public ConfiguredProductDao create() {
        // Provider values are passed in the order the ConfiguredProductDao constructor expects:
        // database session, then basic-product DAO, then add-on service DAO.
        return new ConfiguredProductDao(databaseProvider.get(), basicProductDaoProvider.get(), addOnServiceDaoProvider.get());
    }

    public static ConfiguredProductDaoFactory create(Provider<DatabaseSession> databaseProvider, Provider<PortoBasicProductDao> basicProductDaoProvider, Provider<PortoAddonServiceDao> addOnServiceDaoProvider) {
        // Only stores the three providers; no DAO is built until get or the instance create runs.
        return new ConfiguredProductDaoFactory(databaseProvider, basicProductDaoProvider, addOnServiceDaoProvider);
    }
}
