/*
 * Helpers for the start screen: a readable label for each user activity type, and the status bar
 * height in pixels.
 */
package de.peldelia.postmobil.startseite.util;

import android.content.Context;
import android.content.res.Resources;

import de.peldelia.postmobil.repository.fachklassen.UserActivityType;
import de.peldelia.postmobil.startseite.R;

public class UserActivityUtils {

    public static String getTypeLabel(Context context, UserActivityType type) {
        switch (type) {
            case BASISPRODUKT:
                return context.getString(R.string.sl_useractivity_type_product);
            case SHIPMENTITEM:
                return context.getString(R.string.sl_useractivity_type_shipment_item);
            case POSTFINDERITEM:
                return context.getString(R.string.sl_useractivity_type_postfinder_item);
            default:
                // Types without a label get an empty string.
                return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int defaultSBHeight = res.getDimensionPixelSize(R.dimen.sl_default_statusbar_height);
        int result;
        // Looks up the platform's own status_bar_height dimension by name. A result of zero means
        // it was not found, so the app's default height is used instead.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            result = defaultSBHeight;
        }
        return result;
    }
}
