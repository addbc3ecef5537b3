package de.peldelia.postmobil.sharedui.app;

import android.content.Context;

/**
 * Module to provide application specific dependencies.
 */
public class AppModule {

    /**
     * Every dependency this module exposes is derived from this host, including the context.
     */
    private final AppHost host;

    /**
     * Application specific host.
     *
     * @param host the host to set
     */
    public AppModule(AppHost host) {
        this.host = host;
    }

    /**
     * The application's host
     *
     * @return the host
     */
    AppHost getHost() {
        return host;
    }

    /**
     * The application's context
     *
     * @return the context
     */
    Context getContext() {
        return host.getApplicationContext();
    }
}
