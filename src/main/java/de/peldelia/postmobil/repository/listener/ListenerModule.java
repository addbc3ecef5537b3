/*
 * Creates a new ListenerImpl per call; reuse comes from the component's DoubleCheck.
 */
package de.peldelia.postmobil.repository.listener;

import javax.inject.Singleton;

public class ListenerModule {

    @Singleton
    ListenerSink provideListener() {
        return new ListenerImpl();
    }
}
