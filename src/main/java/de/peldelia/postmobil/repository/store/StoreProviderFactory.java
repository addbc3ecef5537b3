/*
 * Dagger factory for DataStore. get() asks StoreModule for a store and throws NullPointerException
 * with the given message if the module returns null. It does no caching of its own; the
 * DoubleCheck in the component provides that.
 */
package de.peldelia.postmobil.repository.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreProviderFactory implements Factory<DataStore> {

  private final StoreModule module;

  public StoreProviderFactory(StoreModule module) {

    this.module = module;
  }

  @Override
  public DataStore get() {

    return provideStore();
  }

  public DataStore provideStore() {

    return Preconditions.checkNotNull(
        module.provideStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreProviderFactory create(StoreModule module) {

    return new StoreProviderFactory(module);
  }
}
