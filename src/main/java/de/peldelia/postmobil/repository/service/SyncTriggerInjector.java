/*
 * Static setters that assign each injected field of SyncTriggerImpl, called by SyncTriggerFactory
 * right after construction.
 */
package de.peldelia.postmobil.repository.service;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.service.operations.DataLoader;

import org.greenrobot.eventbus.EventBus;

public final class SyncTriggerInjector {
  /**
   * The instance parameter is typed Object and cast to SyncTriggerImpl, so passing any other
   * object throws ClassCastException. The fields are package-private, so this class must stay in
   * SyncTriggerImpl's package.
   */
  public static void injectDataLoader(Object instance, DataLoader dataLoader) {
    ((SyncTriggerImpl) instance).dataLoader = dataLoader;
  }

  public static void injectCartRepository(Object instance, CartStore cartRepository) {
    ((SyncTriggerImpl) instance).cartRepository = cartRepository;
  }

  public static void injectAddonServiceRepository(Object instance,
      AddonServiceRepository addonServiceRepository) {
    ((SyncTriggerImpl) instance).addonServiceRepository = addonServiceRepository;
  }

  public static void injectBasicProductRepository(Object instance,
      BasicProductSource basicProductRepository) {
    ((SyncTriggerImpl) instance).basicProductRepository = basicProductRepository;
  }

  public static void injectEventBus(Object instance, EventBus eventBus) {
    ((SyncTriggerImpl) instance).eventBus = eventBus;
  }
}
