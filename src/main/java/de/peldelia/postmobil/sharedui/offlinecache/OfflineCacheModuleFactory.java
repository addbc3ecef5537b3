/*
 * Adapts OfflineCacheModule to a Factory: get delegates to provide, which calls the module on
 * every invocation. If the module returns null, provide throws NullPointerException with the given
 * message.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

public final class OfflineCacheModuleFactory implements dagger.internal.Factory<OfflineCache> {
  private final OfflineCacheModule module;

  public OfflineCacheModuleFactory(OfflineCacheModule module) {
    this.module = module;
  }

  @Override
  public OfflineCache get() {
    return provide();
  }

  public OfflineCache provide() {
    return
        dagger.internal.Preconditions.checkNotNull(
            module.provideOfflineCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OfflineCacheModuleFactory create(OfflineCacheModule module) {
    return new OfflineCacheModuleFactory(module);
  }
}
