package de.peldelia.postmobil.repository.service.events;

/**
 * Posted sticky once the start-up data load has ended, whether it succeeded or not.
 */
public class SyncCompletedEvent {
}
