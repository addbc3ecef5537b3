/*
 * Builds each shared UI component on demand from the AppHost passed to the constructor. Every
 * getter creates a fresh module and component on each call, so repeated calls return different
 * component objects. State is shared only through what the modules hand out, such as the host or
 * the default event bus.
 */
package de.peldelia.postmobil.sharedui.component;

import de.peldelia.postmobil.sharedui.actions.ActionsComponent;
import de.peldelia.postmobil.sharedui.app.AppComponent;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.app.AppModule;
import de.peldelia.postmobil.sharedui.app.DaggerAppComponent;
import de.peldelia.postmobil.sharedui.actions.ActionsModule;
import de.peldelia.postmobil.sharedui.actions.DaggerActionsComponent;
import de.peldelia.postmobil.sharedui.offlinecache.DaggerOfflineCacheComponent;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCacheComponent;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCacheModule;

public class DaggerSharedUIComponent implements SharedUIComponent {

    /**
     * Wrapped in a new AppModule on every getAppComponent() call; a null host is not rejected here
     * and only fails once the app component is asked for its host or context.
     */
    private final AppHost host;

    public DaggerSharedUIComponent(AppHost host) {
        this.host = host;
    }

    @Override
    public AppComponent getAppComponent() {
        return DaggerAppComponent.builder().setModule(new AppModule(host)).build();
    }

    @Override
    public ActionsComponent getHelpComponent() {
        return DaggerActionsComponent.builder().setActionsModule(new ActionsModule()).build();
    }

    @Override
    public EventBusComponent getEventBusComponent() {
        // Passing a new module gives the same result as the builder's own default when no module
        // is set.
        return DaggerEventBusComponent.builder().setModule(new EventBusModule()).build();
    }

    @Override
    public OfflineCacheComponent getFeedbackComponent() {
        return DaggerOfflineCacheComponent.builder()
                .setModule(new OfflineCacheModule()).build();
    }
}
