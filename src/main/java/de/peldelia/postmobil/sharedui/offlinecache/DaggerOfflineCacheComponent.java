/*
 * Builds the object graph that hands out OfflineCache: the builder supplies an OfflineCacheModule,
 * initialize wraps that module's factory in a DoubleCheck provider, and getOfflineCache reads from
 * that provider. As a result, every call on one component returns the same OfflineCacheImpl, which
 * is created on first use.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

import javax.inject.Provider;

public final class DaggerOfflineCacheComponent implements OfflineCacheComponent {
  private Provider<OfflineCache> offlineCacheProvider;

  private DaggerOfflineCacheComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so the module's provide method runs at most once per
    // component.
    this.offlineCacheProvider =
        dagger.internal.DoubleCheck.provider(OfflineCacheModuleFactory.create(builder.module));
  }

  @Override
  public OfflineCache getOfflineCache() {
    return offlineCacheProvider.get();
  }

  public static final class Builder {
    private OfflineCacheModule module;

    private Builder() {}

    public OfflineCacheComponent build() {
      if (module == null) {
        this.module = new OfflineCacheModule();
      }
      return new DaggerOfflineCacheComponent(this);
    }

    public Builder setModule(OfflineCacheModule module) {
      // The module passes through dagger.internal.Preconditions.checkNotNull before it is stored.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
