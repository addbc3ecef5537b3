/*
 * Static setters that write InitOperation's package-private eventBus and dataLoader fields
 * directly, without checks.
 */
package de.peldelia.postmobil.repository.service.operations;

import org.greenrobot.eventbus.EventBus;

public final class InitOperationInjector {
  public static void injectDataLoader(InitOperation instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectEventBus(InitOperation instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
