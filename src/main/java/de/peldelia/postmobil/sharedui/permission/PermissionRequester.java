/*
 * Contract for checking runtime permissions and requesting any that are missing.
 */
package de.peldelia.postmobil.sharedui.permission;

import android.support.v7.app.AppCompatActivity;

public interface PermissionRequester {
    boolean ensurePermissions(AppCompatActivity activity, String[] requiredPermissions, String rationale);
}
