/*
 * Static setters that write each package-private @Inject field of CartValidator directly, one per
 * dependency, without any checks.
 */
package de.peldelia.postmobil.repository.service.operations;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.cart.CartStore;

import org.greenrobot.eventbus.EventBus;

public final class CartValidatorInjector {
  /**
   * Must live in CartValidator's package, because the fields it writes are package-private.
   */
  public static void injectDataLoader(CartValidator instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectCartRepository(CartValidator instance, CartStore cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectAddonServiceRepository(CartValidator instance,
      AddonServiceRepository addonServiceRepository) {
    instance.addonServiceRepository = addonServiceRepository;
  }

  public static void injectBasicProductRepository(CartValidator instance,
      BasicProductSource basicProductRepository) {
    instance.basicProductRepository = basicProductRepository;
  }

  public static void injectEventBus(CartValidator instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
