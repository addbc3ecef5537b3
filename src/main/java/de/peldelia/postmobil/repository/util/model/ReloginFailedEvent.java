package de.peldelia.postmobil.repository.util.model;

/**
 * Posted when the stored credentials could not renew the session.
 */
public class ReloginFailedEvent {
}
