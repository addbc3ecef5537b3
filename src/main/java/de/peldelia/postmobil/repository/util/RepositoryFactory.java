package de.peldelia.postmobil.repository.util;

import di.internal.Checks;
import di.internal.ProviderFactory;
import de.peldelia.postmobil.repository.settings.AppSettings;

public final class RepositoryFactory implements ProviderFactory<AppSettings> {
  private final AppModule module;

  public RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return provideRepository();
  }

  public AppSettings provideRepository() {
    return Checks.checkNotNull(module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }
}
