/*
 * Supplies InjectedCategoryRepository instances for Dagger by holding one provider for each
 * constructor dependency. Each get() call asks every provider for a value at that moment and
 * builds a new repository. Its loading flag is therefore never shared with instances returned
 * earlier. create is a static shortcut to the constructor that takes the same four providers.
 */
package de.peldelia.postmobil.repository.category;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.ProductCategoryDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CategoryRepositoryFactory implements Factory<InjectedCategoryRepository> {
  private final Provider<ProductCategoryDao> daoProvider;

  private final Provider<PortoApi> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppSettings> syncStoreProvider;

  public CategoryRepositoryFactory(
      Provider<ProductCategoryDao> daoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> syncStoreProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
    this.syncStoreProvider = syncStoreProvider;
  }

  @Override
  public InjectedCategoryRepository get() {
    // The providers are queried in the constructor's parameter order: DAO, API, event bus, then
    // settings.
    return new InjectedCategoryRepository(
        daoProvider.get(), apiProvider.get(), eventBusProvider.get(), syncStoreProvider.get());
  }

  public static CategoryRepositoryFactory create(
      Provider<ProductCategoryDao> daoProvider,
      Provider<PortoApi> apiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> syncStoreProvider) {
    return new CategoryRepositoryFactory(daoProvider, apiProvider, eventBusProvider, syncStoreProvider);
  }
}
