package de.peldelia.postmobil.sharedui.component;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger module for event bus dependencies.
 */
public class EventBusModule {

    /**
     * The singleton instance of the EventBus.
     *
     * @return the EventBus
     */
    EventBus provideEventBus() {
        // Uses the process-wide default bus, so every component built from this module shares one
        // EventBus instance.
        return EventBus.getDefault();
    }

}
