/*
 * Dagger factory for UserActivityDao. Each get call draws one instance from each of the four
 * providers and passes them to the constructor in the order session, product DAO, post finder DAO,
 * shipment item DAO.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

import javax.inject.Provider;

public final class UserActivityDaoFactory implements Factory<UserActivityDao> {
    /**
     * Providers are kept rather than their values, so every get call obtains its dependencies from
     * them at that moment.
     */
    private final Provider<DatabaseSession> databaseProvider;

    private final Provider<ProductDao> productDaoProvider;

    private final Provider<PostFinderItemDao> postFinderDaoProvider;

    private final Provider<ShipmentItemDao> shipmentItemDaoProvider;

    public UserActivityDaoFactory(Provider<DatabaseSession> databaseProvider, Provider<ProductDao> productDaoProvider, Provider<PostFinderItemDao> postFinderDaoProvider, Provider<ShipmentItemDao> shipmentItemDaoProvider) {
        this.databaseProvider = databaseProvider;
        this.productDaoProvider = productDaoProvider;
        this.postFinderDaoProvider = postFinderDaoProvider;
        this.shipmentItemDaoProvider = shipmentItemDaoProvider;
    }

    @Override
    public UserActivityDao get() {
        return new UserActivityDao(databaseProvider.get(), productDaoProvider.get(), postFinderDaoProvider.get(), shipmentItemDaoProvider.get());
    }

    /**
     * Static shortcut that takes the same four providers as the constructor.
     */
    public static UserActivityDaoFactory create(Provider<DatabaseSession> databaseProvider, Provider<ProductDao> productDaoProvider, Provider<PostFinderItemDao> postFinderDaoProvider, Provider<ShipmentItemDao> shipmentItemDaoProvider) {
        return new UserActivityDaoFactory(databaseProvider, productDaoProvider, postFinderDaoProvider, shipmentItemDaoProvider);
    }
}
