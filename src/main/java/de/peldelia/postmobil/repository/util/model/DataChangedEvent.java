package de.peldelia.postmobil.repository.util.model;

/**
 * Posted when the stored petty cash has changed.
 */
public class DataChangedEvent {
}
