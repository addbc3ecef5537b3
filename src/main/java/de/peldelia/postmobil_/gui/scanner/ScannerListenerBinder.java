/*
 * Injects a PermissionRequester into a NeoScannerActivity by writing the activity's
 * permissionRequester field directly from another class.
 */
package de.peldelia.postmobil_.gui.scanner;

import de.peldelia.postmobil.sharedui.permission.PermissionRequester;

public final class ScannerListenerBinder {
	
	public static void setListener(NeoScannerActivity activity, PermissionRequester listener) {
		activity.permissionRequester = listener;
	}
	
}
