package de.peldelia.postmobil.sharedui.component;

import de.peldelia.postmobil.sharedui.actions.ActionsComponent;
import de.peldelia.postmobil.sharedui.app.AppComponent;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCacheComponent;

/**
 * A component for the shared UI, includes all dependencies of the shared UI.
 */
public interface SharedUIComponent {

    /**
     * Interface to retrieve application component.
     *
     * @return application component
     */
    AppComponent getAppComponent();

    /**
     * Interface to retrieve help component.
     *
     * @return help component
     */
    ActionsComponent getHelpComponent();

    /**
     * Interface to retrieve event bus component
     *
     * @return event bus component
     */
    EventBusComponent getEventBusComponent();

    /**
     * Interface to retrieve feedback component
     *
     * @return feedback component
     */
    OfflineCacheComponent getFeedbackComponent();
}
