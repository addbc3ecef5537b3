/*
 * Dagger factory for AddonServicesHelper, which takes no dependencies; one shared factory instance
 * exists, and every get call builds a new helper.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import dagger.internal.Factory;

public final class AddonServicesHelperFactory implements Factory<AddonServicesHelper> {
  private static final AddonServicesHelperFactory INSTANCE = new AddonServicesHelperFactory();

  @Override
  public AddonServicesHelper get() {
    return newInstance();
  }

  public AddonServicesHelper newInstance() {
    return new AddonServicesHelper();
  }

  public static AddonServicesHelperFactory getInstance() {
    return INSTANCE;
  }
}
