/*
 * Builds InjectedBasicProductSource instances for Dagger from five providers. The constructor and
 * the static create method only store the providers. Each get() call asks every provider for a
 * value and passes the values, in order, to a new source object. Whether two sources share a DAO,
 * API client, event bus or settings object therefore depends on how those providers are scoped.
 */
package de.peldelia.postmobil.repository.source.basicproduct;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.dao.CountryDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BasicProductSourceFactory implements Factory<InjectedBasicProductSource> {
  private final Provider<PortoBasicProductDao> productDaoProvider;

  private final Provider<CountryDao> countryDaoProvider;

  private final Provider<PortoApi> apiClientProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the AppSettings object that the source uses to store and read its last-update
   * timestamps.
   */
  private final Provider<AppSettings> timestampStoreProvider;

  public BasicProductSourceFactory(
      Provider<PortoBasicProductDao> productDaoProvider,
      Provider<CountryDao> countryDaoProvider,
      Provider<PortoApi> apiClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> timestampStoreProvider) {
    this.productDaoProvider = productDaoProvider;
    this.countryDaoProvider = countryDaoProvider;
    this.apiClientProvider = apiClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.timestampStoreProvider = timestampStoreProvider;
  }

  @Override
  public InjectedBasicProductSource get() {
    // A new source is built on every call and nothing is cached here, so each instance keeps its
    // own in-flight flag.
    return new InjectedBasicProductSource(
        productDaoProvider.get(),
        countryDaoProvider.get(),
        apiClientProvider.get(),
        eventBusProvider.get(),
        timestampStoreProvider.get());
  }

  public static BasicProductSourceFactory create(
      Provider<PortoBasicProductDao> productDaoProvider,
      Provider<CountryDao> countryDaoProvider,
      Provider<PortoApi> apiClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> timestampStoreProvider) {
    return new BasicProductSourceFactory(
        productDaoProvider,
        countryDaoProvider,
        apiClientProvider,
        eventBusProvider,
        timestampStoreProvider);
  }
}
