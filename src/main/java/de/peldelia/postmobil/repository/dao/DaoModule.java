/*
 * Creates the DAO instances for the component, each only on its first request. Each provide method
 * checks its field, constructs the DAO if the field is null, and returns the stored object from
 * then on. Several of these DAOs fetch other DAOs in their constructors, so the first call to a
 * provide method can build further objects.
 */
package de.peldelia.postmobil.repository.dao;

import javax.inject.Singleton;

/**
 * Holds one lazily created instance for each DAO type that the factories ask for.
 */
public class DaoModule {
    private AddOnServiceDao addOnServiceDao;
    private CartDao2 cartDao;
    private CompositionDao compositionDao;
    private ConfiguredProductDao2 configuredProductDao;
    private CatalogDao catalogDao;
    private OrderDao2 orderDao;
    private PettyCashDao pettyCashDao;
    private ProductAttributeDao componentDao;
    private ProductDao productDao;


    /**
     * The first call creates the DAO and stores it, and every later call on this module returns
     * that same object.
     */
    @Singleton
    public AddOnServiceDao provideAddOnServiceDao() {
        if (addOnServiceDao == null) {
            addOnServiceDao = new AddOnServiceDao();
        }
        return addOnServiceDao;
    }

    @Singleton
    public CartDao2 provideCartDao() {
        if (cartDao == null) {
            cartDao = new CartDao2();
        }
        return cartDao;
    }

    @Singleton
    public CompositionDao provideCompositionDao() {
        if (compositionDao == null) {
            compositionDao = new CompositionDao();
        }
        return compositionDao;
    }

    @Singleton
    public ConfiguredProductDao2 provideConfiguredProductDao() {
        // Constructing ConfiguredProductDao2 also fetches a ProductDao and an AddOnServiceDao
        // through RepoComponentSource.
        if (configuredProductDao == null) {
            configuredProductDao = new ConfiguredProductDao2();
        }
        return configuredProductDao;
    }

    @Singleton
    public CatalogDao provideCatalogDao() {
        if (catalogDao == null) {
            catalogDao = new CatalogDao();
        }
        return catalogDao;
    }

    @Singleton
    public OrderDao2 provideOrderDao() {
        if (orderDao == null) {
            orderDao = new OrderDao2();
        }
        return orderDao;
    }

    @Singleton
    public PettyCashDao providePettyCashDao() {
        if (pettyCashDao == null) {
            pettyCashDao = new PettyCashDao();
        }
        return pettyCashDao;
    }

    @Singleton
    public ProductAttributeDao provideComponentDao() {
        if (componentDao == null) {
            componentDao = new ProductAttributeDao();
        }
        return componentDao;
    }

    @Singleton
    public ProductDao provideProductDao() {
        if (productDao == null) {
            productDao = new ProductDao();
        }
        return productDao;
    }
}
