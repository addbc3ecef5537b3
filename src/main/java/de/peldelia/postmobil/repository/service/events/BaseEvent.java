/*
 * Empty event type that carries no fields or behaviour.
 */
package de.peldelia.postmobil.repository.service.events;

public class BaseEvent {
}
