/*
 * Forwards every component request to one SharedUIComponent registered process-wide through the
 * static setter. setComponentFactory() must run before any constructor call. Each new instance
 * captures whichever component is registered at that moment, so a later replacement affects only
 * instances created afterwards.
 */
package de.peldelia.postmobil.sharedui.component;

import de.peldelia.postmobil.sharedui.actions.ActionsComponent;
import de.peldelia.postmobil.sharedui.app.AppComponent;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCacheComponent;

/**
 * Source for components, providing the components for the shared ui.
 */
public final class SharedUIComponentSource implements SharedUIComponent {

    /**
     * Static and held until replaced; setting it back to null makes later constructor calls throw
     * again.
     */
    private static SharedUIComponent factory;

    private final SharedUIComponent component;

    public SharedUIComponentSource() {
        if (factory == null) {
            throw new IllegalStateException("Call SharedUIComponentSource.setComponentFactory() " +
                                                    "before calling new SharedUIComponentSource()");
        }
        // Captured once, so this instance keeps forwarding to it even after setComponentFactory()
        // registers another one.
        component = factory;
    }

    public static void setComponentFactory(SharedUIComponent factory) {
        SharedUIComponentSource.factory = factory;
    }

    @Override
    public AppComponent getAppComponent() {
        return component.getAppComponent();
    }

    @Override
    public ActionsComponent getHelpComponent() {
        return component.getHelpComponent();
    }

    @Override
    public EventBusComponent getEventBusComponent() {
        return component.getEventBusComponent();
    }

    @Override
    public OfflineCacheComponent getFeedbackComponent() {
        return component.getFeedbackComponent();
    }

}
