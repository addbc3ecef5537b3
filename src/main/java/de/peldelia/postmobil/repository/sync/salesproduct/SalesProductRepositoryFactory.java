/*
 * Supplies InjectedSalesProductRepository instances for Dagger from four providers, one for each
 * constructor argument. Every get() call draws fresh values from the providers and constructs a
 * new repository. Its refreshing flag and sync checks therefore start independent of any earlier
 * instance. The static create method only forwards the same providers to the constructor.
 */
package de.peldelia.postmobil.repository.sync.salesproduct;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.SalesProductDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SalesProductRepositoryFactory implements Factory<InjectedSalesProductRepository> {
  private final Provider<SalesProductDao> daoProvider;

  private final Provider<PortoApi> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppSettings> syncStoreProvider;

  public SalesProductRepositoryFactory(
      Provider<SalesProductDao> daoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> syncStoreProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
    this.syncStoreProvider = syncStoreProvider;
  }

  @Override
  public InjectedSalesProductRepository get() {
    // Dependencies are pulled in constructor order: DAO, API, event bus, settings. Each call
    // performs these four provider lookups again.
    return new InjectedSalesProductRepository(
        daoProvider.get(), apiProvider.get(), eventBusProvider.get(), syncStoreProvider.get());
  }

  public static SalesProductRepositoryFactory create(
      Provider<SalesProductDao> daoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> syncStoreProvider) {
    return new SalesProductRepositoryFactory(daoProvider, apiProvider, eventBusProvider, syncStoreProvider);
  }
}
