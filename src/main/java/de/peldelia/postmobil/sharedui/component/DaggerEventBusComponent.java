/*
 * Builds an EventBusComponent whose getEventBus() asks the held EventBusModule for the bus on
 * every call, through ProvideEventBusFactory's static proxy. The builder falls back to a new
 * EventBusModule when none was set, so build() also works without setModule().
 */
package de.peldelia.postmobil.sharedui.component;

import org.greenrobot.eventbus.EventBus;

public final class DaggerEventBusComponent implements EventBusComponent {
  private EventBusModule module;

  private DaggerEventBusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
  }

  @Override
  public EventBus getEventBus() {
    // No bus is stored here; EventBusModule returns EventBus.getDefault(), so every caller gets
    // the same bus.
    return ProvideEventBusFactory.proxyProvideEventBus(module);
  }

  public static final class Builder {
    private EventBusModule module;

    private Builder() {}

    public EventBusComponent build() {

      if (module == null) {
        this.module = new EventBusModule();
      }
      return new DaggerEventBusComponent(this);
    }

    public Builder setModule(EventBusModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }
}
