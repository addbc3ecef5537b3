/*
 * Exposes the ListenerSink instance held by a built component.
 */
package de.peldelia.postmobil.repository.listener;

import javax.inject.Singleton;

@Singleton
public interface ListenerComponent {

    ListenerSink getListener();
}
