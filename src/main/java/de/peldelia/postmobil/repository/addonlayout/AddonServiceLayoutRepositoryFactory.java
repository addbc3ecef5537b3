/*
 * Dagger Factory that builds an InjectedAddonServiceLayoutRepository from five providers: the
 * layout group DAO, the basic product DAO, the backend API, the event bus and the app settings.
 * The constructor only stores the providers. Values are taken from them when get runs, and the
 * repository needs the product DAO to filter layouts by the product's addon combinations.
 */
package de.peldelia.postmobil.repository.addonlayout;

import de.peldelia.postmobil.repository.dao.PortoAddonServiceLayoutGroupDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

public final class AddonServiceLayoutRepositoryFactory
        implements Factory<InjectedAddonServiceLayoutRepository> {
    private final Provider<PortoAddonServiceLayoutGroupDao> layoutDaoProvider;

    private final Provider<PortoBasicProductDao> productDaoProvider;

    private final Provider<PortoApi> portoApiProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<AppSettings> preferencesProvider;

    public AddonServiceLayoutRepositoryFactory(
            Provider<PortoAddonServiceLayoutGroupDao> layoutDaoProvider,
            Provider<PortoBasicProductDao> productDaoProvider,
            Provider<PortoApi> portoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AppSettings> preferencesProvider) {
        this.layoutDaoProvider = layoutDaoProvider;
        this.productDaoProvider = productDaoProvider;
        this.portoApiProvider = portoApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call asks every provider again and returns a new repository. Whether instances share a
     * DAO or bus depends only on the scope of the providers.
     */
    @Override
    public InjectedAddonServiceLayoutRepository get() {
        return new InjectedAddonServiceLayoutRepository(
                layoutDaoProvider.get(),
                productDaoProvider.get(),
                portoApiProvider.get(),
                eventBusProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Static entry point equal to the constructor, keeping the order layout DAO, product DAO, API,
     * bus, settings that get passes on.
     */
    public static AddonServiceLayoutRepositoryFactory create(
            Provider<PortoAddonServiceLayoutGroupDao> layoutDaoProvider,
            Provider<PortoBasicProductDao> productDaoProvider,
            Provider<PortoApi> portoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AppSettings> preferencesProvider) {
        return new AddonServiceLayoutRepositoryFactory(
                layoutDaoProvider,
                productDaoProvider,
                portoApiProvider,
                eventBusProvider,
                preferencesProvider);
    }
}
