/*
 * Writes the given PermissionRequester straight into the permissionHelper field of a MapFragment2.
 */
package de.peldelia.postmobil.postfinder.map;

import de.peldelia.postmobil.sharedui.permission.PermissionRequester;

public final class MapCallbackInjector {
    public static void injectPermissionHelper(MapFragment2 instance, PermissionRequester helper) {
        instance.permissionHelper = helper;
    }
}
