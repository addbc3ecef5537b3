/*
 * Stand-in for the Fabric SDK's entry point, which no package registry serves. Crash reporting is
 * not rebuilt: with() only lets the app's start-up call run.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    /** Starts the given kits (here: nothing to start). */
    public static void with(Context context, Object... kits) {
    }
}
