/*
 * Android package helpers for handing off to other apps: an install check through the
 * PackageManager, a launch through the package's launch intent, and opening a URL with
 * ACTION_VIEW. The launch and URL helpers take string resource ids, while the check takes the
 * package name as a string.
 */
package de.peldelia.postmobil_.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Provides some utilities for Android packages.
 */
public final class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void launchPackage(Context currentContext, int packageName) {
        currentContext.startActivity(currentContext.getPackageManager()
                .getLaunchIntentForPackage(currentContext.getString(packageName)));
    }

    public static void openUrl(Context context, int urlId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse((String) context.getText(urlId)));
        context.startActivity(intent);
    }

}
