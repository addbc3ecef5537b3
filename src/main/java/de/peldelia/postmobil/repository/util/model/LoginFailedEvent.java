package de.peldelia.postmobil.repository.util.model;

/**
 * Posted when the server refused a login; the login screen receives it as its EmptyMarkerD.
 */
public class LoginFailedEvent extends EmptyMarkerD {
}
