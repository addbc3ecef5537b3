/*
 * Builds KillSwitchCheckerImpl instances for Dagger from three providers: the event bus, the app
 * settings and the version API client. Each get() call asks every provider again and returns a new
 * checker, so any sharing of dependencies comes from the providers, not from this class.
 */
package de.peldelia.postmobil.repository.killswitch;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.api.ApiVersionApi;
import de.peldelia.postmobil.repository.settings.AppSettings;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class KillSwitchCheckerImplFactory implements Factory<KillSwitchCheckerImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<ApiVersionApi> apiClientProvider;

  public KillSwitchCheckerImplFactory(Provider<EventBus> eventBusProvider,
      Provider<AppSettings> settingsProvider, Provider<ApiVersionApi> apiClientProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public KillSwitchCheckerImpl get() {
    return new KillSwitchCheckerImpl(
        eventBusProvider.get(), settingsProvider.get(), apiClientProvider.get());
  }

  /**
   * Static shorthand for the constructor; it only stores the providers, so no dependency is
   * created until get() is called.
   */
  public static KillSwitchCheckerImplFactory create(Provider<EventBus> eventBusProvider,
      Provider<AppSettings> settingsProvider, Provider<ApiVersionApi> apiClientProvider) {
    return new KillSwitchCheckerImplFactory(eventBusProvider, settingsProvider, apiClientProvider);
  }
}
