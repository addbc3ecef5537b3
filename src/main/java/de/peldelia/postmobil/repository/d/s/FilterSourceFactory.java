/*
 * Supplies FilterSource instances by calling FilterModule.provideFilterSource on each get(), so
 * each call yields a new DefaultFilterSource. A null result raises a NullPointerException with the
 * given message, and create is a static shorthand for the constructor.
 */
package de.peldelia.postmobil.repository.d.s;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class FilterSourceFactory implements Factory<FilterSource> {
  private final FilterModule filterModule;

  public FilterSourceFactory(FilterModule filterModule) {
    this.filterModule = filterModule;
  }

  @Override
  public FilterSource get() {
    return Preconditions.checkNotNull(
        filterModule.provideFilterSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FilterSourceFactory create(FilterModule filterModule) {
    return new FilterSourceFactory(filterModule);
  }
}
