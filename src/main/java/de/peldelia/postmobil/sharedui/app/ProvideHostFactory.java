package de.peldelia.postmobil.sharedui.app;

/**
 * get() and provideHost() use the module given to the constructor; the static overload takes the
 * module explicitly.
 */
public final class ProvideHostFactory implements dagger.internal.Factory<AppHost> {
  private AppModule module;

  public ProvideHostFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppHost get() {
    return provideHost();
  }

  public AppHost provideHost() {
    // A null host from the module fails here with the given message instead of surfacing later at
    // a caller.
    return dagger.internal.Preconditions.checkNotNull(module.getHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppHost provideHost(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
