/*
 * Supplies the EventBus from an EventBusModule in two ways: get() and provideEventBus() use the
 * module fixed at construction or by create(), while the static proxyProvideEventBus() takes the
 * module on each call. Both paths reject a null bus with the same message.
 */
package de.peldelia.postmobil.sharedui.component;

import org.greenrobot.eventbus.EventBus;

public final class ProvideEventBusFactory implements dagger.internal.Factory<EventBus> {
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
    return dagger.internal.Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link EventBusModule#provideEventBus()}. */
  public static EventBus proxyProvideEventBus(EventBusModule instance) {
    // This is the path DaggerEventBusComponent uses, so no factory instance is needed there.
    return dagger.internal.Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
