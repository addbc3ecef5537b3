/*
 * Dagger Factory that builds an InjectedAddonServiceRepository from four providers, one each for
 * the addon DAO, the backend API, the event bus and the app settings. The constructor only stores
 * the providers, and nothing is resolved until get is called.
 */
package de.peldelia.postmobil.repository.addon;

import de.peldelia.postmobil.repository.dao.PortoAddonServiceDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

public final class AddonServiceRepositoryFactory
        implements Factory<InjectedAddonServiceRepository> {
    private final Provider<PortoAddonServiceDao> addonDaoProvider;

    private final Provider<PortoApi> portoApiProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<AppSettings> preferencesProvider;

    public AddonServiceRepositoryFactory(
            Provider<PortoAddonServiceDao> addonDaoProvider,
            Provider<PortoApi> portoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AppSettings> preferencesProvider) {
        this.addonDaoProvider = addonDaoProvider;
        this.portoApiProvider = portoApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call asks every provider again and returns a new repository. Whether two repositories
     * share a DAO, API or bus therefore depends only on how those providers are scoped.
     */
    @Override
    public InjectedAddonServiceRepository get() {
        return new InjectedAddonServiceRepository(
                addonDaoProvider.get(),
                portoApiProvider.get(),
                eventBusProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Static entry point equal to the constructor. It keeps the provider order DAO, API, bus,
     * settings, and get passes that order on to the repository.
     */
    public static AddonServiceRepositoryFactory create(
            Provider<PortoAddonServiceDao> addonDaoProvider,
            Provider<PortoApi> portoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AppSettings> preferencesProvider) {
        return new AddonServiceRepositoryFactory(
                addonDaoProvider,
                portoApiProvider,
                eventBusProvider,
                preferencesProvider);
    }
}
