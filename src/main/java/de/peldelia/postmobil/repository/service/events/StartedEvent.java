package de.peldelia.postmobil.repository.service.events;

/**
 * Event indicating that an operation was started
 */
public class StartedEvent {
}
