package de.peldelia.postmobil.repository.util;

import com.squareup.picasso.Picasso;

import di.internal.Checks;
import di.internal.ProviderFactory;

public final class PicassoFactory implements ProviderFactory<Picasso> {
  private final AppModule module;

  public PicassoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return providePicasso();
  }

  public Picasso providePicasso() {
    return Checks.checkNotNull(module.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PicassoFactory create(AppModule module) {
    return new PicassoFactory(module);
  }
}
