/*
 * Contract for logging in and out against the backend, renewing a session with remembered
 * credentials, and reading the petty cash record that carries the session's password and token.
 */
package de.peldelia.postmobil.repository.login;

import de.peldelia.postmobil.repository.fachklassen.PettyCash;

/**
 * Handles the login and session with the portobackend.
 *
 */
public interface LoginRepository {

    /**
     * Returns the stored {@link PettyCash} object together with the password and user token of the current session.
     *
     * @return the stored {@link PettyCash} object
     */

    PettyCash getPettyCash();

    void logout();

    void login(final String email, final String password, final boolean stayLoggedIn);

    void relogin();

}
