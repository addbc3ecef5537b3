package de.peldelia.postmobil.sharedui.component;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds its module for the instance path; DaggerEventBusComponent calls only the static proxy.
 */
public final class ProvideEventBusFactory implements a.a.b_2<EventBus> {
  private final EventBusModule module;

  public ProvideEventBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static ProvideEventBusFactory create(EventBusModule module) {
    return new ProvideEventBusFactory(module);
  }

  public EventBus provideEventBus() {
    return a.a.c_2.a(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link EventBusModule#provideEventBus()}. */
  public static EventBus proxyProvideEventBus(EventBusModule instance) {
    // A null default bus fails here with the given message rather than at a subscriber.
    return a.a.c_2.a(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
