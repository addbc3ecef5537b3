package de.peldelia.postmobil.repository.util.model;

/**
 * Posted when a login or relogin succeeded; the login screen receives it as its EmptyMarkerF.
 */
public class LoginSuccessEvent extends EmptyMarkerF {
}
