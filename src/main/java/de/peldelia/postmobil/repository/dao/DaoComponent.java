/*
 * Lists the DAOs the dependency graph exposes. Each DAO except PostFinderItemDao is a single
 * instance held by the component.
 */
package de.peldelia.postmobil.repository.dao;

import javax.inject.Singleton;

@Singleton
public interface DaoComponent {
    AddOnServiceDao getAddOnServiceDao();

    CartDao2 getCartDao();

    CompositionDao getCompositionDao();

    ConfiguredProductDao2 getConfiguredProductDao();

    CatalogDao getCatalogDao();

    ProductAttributeDao getComponentDao();

    ProductDao getProductDao();

    PostFinderItemDao getDatabaseAccess();
}
