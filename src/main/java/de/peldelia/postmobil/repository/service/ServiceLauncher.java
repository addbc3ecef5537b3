package de.peldelia.postmobil.repository.service;

import android.content.Context;
import android.os.Build;

import de.peldelia.postmobil.repository.service.checkout.StepKeyProvider;

/**
 * This class decides which service to use DpagIntentServiceOreo or DpagIntentService
 * depending on the API Level.
 */
class ServiceLauncher {


    /**
     * This will lead to using the {@link DpagIntentServiceOreo} only if the
     * APIs Level is above 25.
     *
     * @param context Context used to start the service
     * @param request Request to execute
     */
    static void launch(Context context, StepKeyProvider request) {
        // At Build.VERSION_CODES.O and above (API 26+), work is queued as a job. Below that, the
        // plain IntentService is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DpagIntentServiceOreo.start(context, request);
        } else {
            DpagIntentService.start(context, request);
        }
    }
}
