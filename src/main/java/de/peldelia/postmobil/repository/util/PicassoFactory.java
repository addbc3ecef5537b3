/*
 * Dagger factory for the Picasso instance. Each get runs the full client and Picasso setup in
 * AppModule.providePicasso, which DaggerAppComponent's caching limits to a single run. A null
 * result raises NullPointerException.
 */
package de.peldelia.postmobil.repository.util;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  public PicassoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return providePicasso();
  }

  public Picasso providePicasso() {
    return Preconditions.checkNotNull(module.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PicassoFactory create(AppModule module) {
    return new PicassoFactory(module);
  }
}
