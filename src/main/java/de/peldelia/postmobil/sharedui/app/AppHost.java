package de.peldelia.postmobil.sharedui.app;

import android.content.Context;

import de.peldelia.postmobil.sharedui.ActivityNavigator;
import de.peldelia.postmobil.tracking.Tracker;

/**
 * Host to share some app specific behaviors.
 */
public interface AppHost {

    /**
     * Returns if a user is logged in.
     *
     * @return true if a user is logged in
     */
    boolean isLoggedIn();

    /**
     * Clears the current session.
     */
    void clearSession();

    /**
     * Returns the interface key that the backend expects in the Interface-Key header
     *
     * @return the interface key
     */
    String getInterfaceKey();

    /**
     * Returns activity navigator.
     *
     * @return the activity navigator
     */
    ActivityNavigator getNavigator();

    /**
     * Returns the the tracker for the host.
     *
     * @return the tracker
     */
    Tracker getTracker();

    /**
     * Returns the application context.
     *
     * @return the context
     */
    Context getApplicationContext();

    /**
     * Return if the given feature flag is available.
     *
     * @param flag feature flag name
     * @return if flag is available for host
     */
    boolean hasFlag(String flag);

    /**
     * Returns the enabled state of the host.
     *
     * @return the enabled state
     */
    boolean isEnabled();
}
