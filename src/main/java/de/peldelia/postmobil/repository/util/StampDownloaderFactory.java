/*
 * Supplies StampDownloader objects to the dependency graph. get and createInstance read a Context
 * from the provider and build a new object on every call, with nothing cached. newInstance builds
 * one from a Context passed in directly.
 */
package de.peldelia.postmobil.repository.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates StampDownloader instances for injection from the context provider given to the
 * constructor.
 */
public final class StampDownloaderFactory implements Factory<StampDownloader> {
  private Provider<Context> contextProvider;

  public StampDownloaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StampDownloader get() {
    return createInstance();
  }

  public StampDownloader createInstance() {
    return new StampDownloader(contextProvider.get());
  }

  public static StampDownloader newInstance(Context context) {
    return new StampDownloader(context);
  }
}
