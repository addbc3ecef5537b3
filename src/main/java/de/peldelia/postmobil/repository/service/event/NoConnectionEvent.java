package de.peldelia.postmobil.repository.service.event;

import de.peldelia.postmobil.repository.service.events.BaseEvent;

/**
 * Posted when a login could not reach the server's host.
 */
public class NoConnectionEvent extends BaseEvent {
}
