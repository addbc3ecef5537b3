/*
 * Builds the Tracker as a TrackerImpl with exactly one listener, a FlurryTracker made from the
 * given context and apiKey.
 */
package de.peldelia.postmobil.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TrackerFactory {
    public static Tracker createTracker(Context context, String apiKey) {
        List<TrackingListener> listeners = new ArrayList<>(1);
        listeners.add(new FlurryTracker(context, apiKey));
        return new TrackerImpl(context, listeners);
    }
}
