/*
 * Gives dagger a way to build PortoCountryRepository, whose constructor is package-private and so
 * reachable only from this package; every get resolves all four providers and builds a fresh
 * instance.
 */
package de.peldelia.postmobil.repository.country;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.CountryDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new PortoCountryRepository from four providers each time get is called.
 */
public final class PortoCountryRepositoryFactory implements Factory<PortoCountryRepository> {
  /**
   * Held as providers and read only in get, in the order the repository constructor expects.
   */
  private final Provider<CountryDao> daoProvider;

  private final Provider<PortoApi> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppSettings> syncStoreProvider;

  public PortoCountryRepositoryFactory(
      Provider<CountryDao> daoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> syncStoreProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
    this.syncStoreProvider = syncStoreProvider;
  }

  @Override
  public PortoCountryRepository get() {
    // Each call yields a separate repository with its own loading flag, so two instances do not
    // see each other's pending fetch.
    return new PortoCountryRepository(
        daoProvider.get(), apiProvider.get(), eventBusProvider.get(), syncStoreProvider.get());
  }

  public static PortoCountryRepositoryFactory create(
      Provider<CountryDao> daoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> syncStoreProvider) {
    // Static counterpart of the constructor.
    return new PortoCountryRepositoryFactory(daoProvider, apiProvider, eventBusProvider, syncStoreProvider);
  }
}
