package de.peldelia.postmobil.sharedui.app;

import android.content.Context;

/**
 * Component to provide application specific dependencies.
 */
public interface AppComponent {

    /**
     * The application's host
     *
     * @return the host
     */
    AppHost getHost();

    /**
     * The application context.
     *
     * @return the context
     */
    Context getContext();

}
