/*
 * Maps each permission name to whether its result equals PERMISSION_GRANTED.
 */
package de.peldelia.postmobil.sharedui.permission;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionStatus {
    private Map<String,Boolean> grantedPermissions = new HashMap<>();
    private int requestCode;

    public PermissionStatus(String[] permissions, int[] results, int requestCode) {
        // Pairs the arrays by index and stops at the shorter one, so extra entries on either side
        // are dropped.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            grantedPermissions.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
        this.requestCode = requestCode;
    }

    public boolean isGranted(String permission) {
        // Unknown permissions read as not granted, since a missing key yields null.
        return Boolean.TRUE.equals(grantedPermissions.get(permission));
    }
}
