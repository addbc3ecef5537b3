package de.peldelia.postmobil.sharedui.component;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Component for event bus dependencies.
 */
@Singleton
public interface EventBusComponent {

    /**
     * The singleton instance of the EventBus.
     *
     * @return the EventBus
     */
    EventBus getEventBus();

}
