/*
 * Builds SyncTriggerImpl objects for Dagger. get and newInstance call the no-argument constructor,
 * then fill the five injected fields through SyncTriggerInjector from the stored providers. No
 * instance is cached, so every get call returns a new object and asks each provider once.
 */
package de.peldelia.postmobil.repository.service;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.service.operations.DataLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SyncTriggerFactory implements Factory<SyncTriggerImpl> {
  /**
   * Providers are kept rather than their values, so each new instance receives whatever the
   * provider returns at that time.
   */
  private final Provider<DataLoader> dataLoaderProvider;
  
  private final Provider<CartStore> cartRepositoryProvider;
  
  private final Provider<AddonServiceRepository> addonServiceRepositoryProvider;
  
  private final Provider<BasicProductSource> basicProductRepositoryProvider;
  
  private final Provider<EventBus> eventBusProvider;

  @Override
  public SyncTriggerImpl get() {
    return newInstance();
  }

  public SyncTriggerFactory(Provider<DataLoader> dataLoaderProvider,
      Provider<CartStore> cartRepositoryProvider,
      Provider<AddonServiceRepository> addonServiceRepositoryProvider,
      Provider<BasicProductSource> basicProductRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.addonServiceRepositoryProvider = addonServiceRepositoryProvider;
    this.basicProductRepositoryProvider = basicProductRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every dependency is set right after construction and before the instance is returned, so
   * callers of this method get a fully filled object.
   */
  public SyncTriggerImpl newInstance() {
    SyncTriggerImpl instance = new SyncTriggerImpl();
    SyncTriggerInjector.injectDataLoader(instance, dataLoaderProvider.get());
    SyncTriggerInjector.injectCartRepository(instance, cartRepositoryProvider.get());
    SyncTriggerInjector.injectAddonServiceRepository(instance, addonServiceRepositoryProvider.get());
    SyncTriggerInjector.injectBasicProductRepository(instance, basicProductRepositoryProvider.get());
    SyncTriggerInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. The provider order must match the
   * constructor parameters, and the distinct generic types make the compiler enforce it.
   */
  public static SyncTriggerFactory create(Provider<DataLoader> dataLoaderProvider,
      Provider<CartStore> cartRepositoryProvider,
      Provider<AddonServiceRepository> addonServiceRepositoryProvider,
      Provider<BasicProductSource> basicProductRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new SyncTriggerFactory(dataLoaderProvider, cartRepositoryProvider, addonServiceRepositoryProvider, basicProductRepositoryProvider, eventBusProvider);
  }
}
