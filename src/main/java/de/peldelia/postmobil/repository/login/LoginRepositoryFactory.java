/*
 * Dagger Factory that builds an InjectedLoginRepository from providers for the petty cash DAO
 * (held as userDaoProvider), the backend API, the event bus and the app settings. The constructor
 * only stores the providers, and get resolves them.
 */
package de.peldelia.postmobil.repository.login;

import de.peldelia.postmobil.repository.dao.PettyCashDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

public final class LoginRepositoryFactory
        implements Factory<InjectedLoginRepository> {
    private final Provider<PettyCashDao> userDaoProvider;

    private final Provider<PortoApi> portoApiProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<AppSettings> preferencesProvider;

    public LoginRepositoryFactory(
            Provider<PettyCashDao> userDaoProvider,
            Provider<PortoApi> portoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AppSettings> preferencesProvider) {
        this.userDaoProvider = userDaoProvider;
        this.portoApiProvider = portoApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call asks every provider again and returns a new repository. Because password and token
     * live in the repository instance, separate instances do not share an in-memory session.
     */
    @Override
    public InjectedLoginRepository get() {
        return new InjectedLoginRepository(
                userDaoProvider.get(),
                portoApiProvider.get(),
                eventBusProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Static entry point equal to the constructor, keeping the order DAO, API, bus, settings.
     */
    public static LoginRepositoryFactory create(
            Provider<PettyCashDao> userDaoProvider,
            Provider<PortoApi> portoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AppSettings> preferencesProvider) {
        return new LoginRepositoryFactory(
                userDaoProvider,
                portoApiProvider,
                eventBusProvider,
                preferencesProvider);
    }
}
