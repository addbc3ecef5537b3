/*
 * Answers two device questions through the Context it was built with. One is whether an active
 * network exists and is connected or connecting. The other is whether the device declares
 * telephony hardware.
 */
package de.peldelia.postmobil.repository.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * Determine whether there is a network connection available.
     *
     * @return {@code true} if the active network is connected or connecting
     */
    public boolean isNetworkAvailable() {
        // Looked up on every call rather than cached, so the answer reflects the network at that
        // moment.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null and the result is false. A network that is still
        // connecting counts as available, so a request may fail right after a true result.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Determine whether telephony is available.
     *
     * @return {@code true} if available
     */
    public boolean hasTelephony() {
        PackageManager packageManager = context.getPackageManager();
        // Either feature flag alone is enough for a true result.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA);
    }

}
