package de.peldelia.postmobil.repository.util.model;

/**
 * Posted when a downloaded stamps PDF could not be stored.
 */
public class StampsDownloadSaveFileFailedEvent {
}
