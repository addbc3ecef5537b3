/*
 * Contract for obtaining the login dialog's display configuration.
 */
package de.peldelia.postmobil.repository.logindialog;

import de.peldelia.postmobil.repository.fachklassen.LoginDialogConfig;

public interface LoginDialogConfigSource {
    LoginDialogConfig getLoginDialogConfig();
}
