package de.peldelia.postmobil.sharedui.app;

import android.content.Context;

/**
 * Like ProvideHostFactory, the instance path uses the module given to the constructor;
 * DaggerAppComponent uses only the static overload.
 */
public final class ProvideContextFactory implements dagger.internal.Factory<Context> {
  private AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return dagger.internal.Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Context provideContext(AppModule instance) {
    // Resolves through AppModule.getContext(), so the application context comes from the host and
    // a null host context fails here.
    return dagger.internal.Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
