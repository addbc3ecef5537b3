/*
 * Supplies PostFinderService instances by calling SearchModule.provideService on each get(), so
 * each call builds a new PostFinderServiceImpl. A null result raises a NullPointerException with
 * the given message, and create is a static shorthand for the constructor.
 */
package de.peldelia.postmobil.repository.d.t;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SearchServiceFactory implements Factory<PostFinderService> {
  private final SearchModule searchModule;

  public SearchServiceFactory(SearchModule searchModule) {
    this.searchModule = searchModule;
  }

  @Override
  public PostFinderService get() {
    return Preconditions.checkNotNull(
        searchModule.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchServiceFactory create(SearchModule searchModule) {
    return new SearchServiceFactory(searchModule);
  }
}
