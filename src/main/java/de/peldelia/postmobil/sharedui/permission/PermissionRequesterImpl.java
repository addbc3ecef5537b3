/*
 * Returns true only when every listed permission is already granted. Otherwise it starts a
 * request, either through a rationale dialog or the system prompt, and returns false, so the
 * caller carries on later rather than on this return.
 */
package de.peldelia.postmobil.sharedui.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.sharedui.dialog.RequestPermissionDialogFragment;

import javax.inject.Inject;

/**
 * Helper class to request required permissions at runtime.
 */
public class PermissionRequesterImpl implements PermissionRequester {

    @Inject
    PermissionRequesterImpl() {
    }

    @Override
    public boolean ensurePermissions(AppCompatActivity activity, String[] requiredPermissions, String rationale) {
        boolean allPermissionsGranted = true;
        boolean permissionsNeedRationale = false;
        for (String permission : requiredPermissions) {
            // Both flags fold over all permissions: one denied permission clears granted, and one
            // needing rationale picks the dialog path. An empty array leaves granted true, so the
            // method returns true.
            allPermissionsGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            permissionsNeedRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (allPermissionsGranted) {
            return true;
        } else if (permissionsNeedRationale) {
            RequestPermissionDialogFragment.showPermissionRequest(activity, requiredPermissions, rationale);
        } else {
            // Request code 4932 comes back in the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, requiredPermissions, 4932);
        }
        return false;
    }
}
