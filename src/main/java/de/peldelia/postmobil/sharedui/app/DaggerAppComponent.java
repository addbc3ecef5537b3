/*
 * Builds an AppComponent around a required AppModule and answers both getters by passing that
 * module to the static provider methods, which reject a null result. Call builder(), then
 * setModule(), then build().
 */
package de.peldelia.postmobil.sharedui.app;

import android.content.Context;

public final class DaggerAppComponent implements AppComponent {
  private AppModule module;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  @Override
  public AppHost getHost() {
    // Nothing is cached here, so each call asks the module again; a null host from the module
    // fails in the provider.
    return ProvideHostFactory.provideHost(module);
  }

  @Override
  public Context getContext() {
    return ProvideContextFactory.provideContext(module);
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {}

    public AppComponent build() {
      // A missing module is an error here, unlike the event bus builder, which falls back to a
      // default module.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setModule(AppModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
