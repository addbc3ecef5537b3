/*
 * Dagger factory for AppSettings that calls AppModule.provideRepository, which always creates a
 * PreferencesSettings. It rejects a null result with NullPointerException. DaggerAppComponent does
 * the caching down to one instance.
 */
package de.peldelia.postmobil.repository.util;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import de.peldelia.postmobil.repository.settings.AppSettings;

public final class RepositoryFactory implements Factory<AppSettings> {
  private final AppModule module;

  public RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return provideRepository();
  }

  public AppSettings provideRepository() {
    return Preconditions.checkNotNull(module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }
}
