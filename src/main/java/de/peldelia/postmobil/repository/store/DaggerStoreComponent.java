/*
 * Component for ScopedDataStore that always builds its own StoreModule and wraps
 * StoreProviderFactory in a DoubleCheck provider, so a DataStoreImpl is created only when the
 * provider is first asked and is reused after that.
 */
package de.peldelia.postmobil.repository.store;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerStoreComponent implements ScopedDataStore {
  private Provider<DataStore> provider;

  private DaggerStoreComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provider = DoubleCheck.provider(StoreProviderFactory.create(builder.module));
  }

  public static final class Builder {
    private StoreModule module;

    private Builder() {}

    /**
     * The builder offers no setter, so module is always null here and a new StoreModule is made.
     */
    public ScopedDataStore build() {

      if (module == null) {
        this.module = new StoreModule();
      }
      return new DaggerStoreComponent(this);
    }
  }
}
