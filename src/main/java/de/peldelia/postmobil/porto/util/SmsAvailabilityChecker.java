/*
 * Reports whether any installed activity can view an sms: URI by building such an intent and
 * asking the package manager to resolve it; a null result means no handler exists.
 */
package de.peldelia.postmobil.porto.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SmsAvailabilityChecker {

    private final Context context;

    public SmsAvailabilityChecker(Context context) {
        this.context = context;
    }

    public boolean isSmsAvailable() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                Uri.fromParts("sms", "0000", null));
        return sendIntent.resolveActivity(context.getPackageManager()) != null;
    }

}
