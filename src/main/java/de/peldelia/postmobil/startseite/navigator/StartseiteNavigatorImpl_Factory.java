/*
 * Dagger factory for the navigator. One shared factory instance, returned by create, builds a new
 * StartseiteNavigatorImpl on every get.
 */
package de.peldelia.postmobil.startseite.navigator;

import dagger.internal.Factory;

public final class StartseiteNavigatorImpl_Factory implements Factory<StartseiteNavigatorImpl> {
  private static final StartseiteNavigatorImpl_Factory INSTANCE = new StartseiteNavigatorImpl_Factory();

  @Override
  public StartseiteNavigatorImpl get() {
    return createInstance();
  }

  public StartseiteNavigatorImpl createInstance() {
    return new StartseiteNavigatorImpl();
  }

  public static StartseiteNavigatorImpl_Factory create() {
    return INSTANCE;
  }
}
