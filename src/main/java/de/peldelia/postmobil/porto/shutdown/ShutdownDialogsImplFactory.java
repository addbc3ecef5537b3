/*
 * A Dagger factory for ShutdownDialogsImpl that holds one provider per dialog source. get()
 * delegates to the no-argument newInstance, which takes a source from each provider and builds a
 * new instance on every call. Whether the sources are shared therefore depends on how the
 * providers are scoped. The static newInstance builds an instance from sources the caller has
 * already obtained.
 */
package de.peldelia.postmobil.porto.shutdown;

import de.peldelia.postmobil.repository.foreigncountry.ForeignCountryDialogSource;
import de.peldelia.postmobil.repository.handyporto.HandyportoDialogSource;

import javax.inject.Provider;

public final class ShutdownDialogsImplFactory implements dagger.internal.Factory<ShutdownDialogsImpl>
{
  private Provider<HandyportoDialogSource> handyportoRepositoryProvider;

  private Provider<ForeignCountryDialogSource> foreignCountryRepositoryProvider;

  public ShutdownDialogsImplFactory(Provider<HandyportoDialogSource> handyportoRepositoryProvider,
      Provider<ForeignCountryDialogSource> foreignCountryRepositoryProvider) {
    this.handyportoRepositoryProvider = handyportoRepositoryProvider;
    this.foreignCountryRepositoryProvider = foreignCountryRepositoryProvider;
  }

  @Override
  public ShutdownDialogsImpl get() {
    return newInstance();
  }

  public ShutdownDialogsImpl newInstance() {

    // The Handyporto source comes first and the foreign-country source second, matching the order
    // of the constructor parameters.
    return new ShutdownDialogsImpl(handyportoRepositoryProvider.get(), foreignCountryRepositoryProvider.get());
  }

  public static ShutdownDialogsImpl newInstance(HandyportoDialogSource handyportoRepository, ForeignCountryDialogSource foreignCountryRepository) {

    return new ShutdownDialogsImpl(handyportoRepository, foreignCountryRepository);
  }
}
