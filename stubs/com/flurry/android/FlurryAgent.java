/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent, which no package registry serves. It holds
 * only the members that the app's FlurryTracker calls, under the names that it calls them by, and
 * sends nothing anywhere: the events that it is given are kept in EVENTS, so that a test can read
 * them.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    /** One logged event: its name and its parameters. */
    public static final class Event {
        public final String name;
        public final Map<String, String> parameters;

        Event(String name, Map<String, String> parameters) {
            this.name = name;
            this.parameters = parameters;
        }
    }

    /** The events logged in a started session while logging was on, oldest first. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private static String apiKey;
    private static boolean enabled = true;

    private FlurryAgent() {
    }

    /** Setup flag (the SDK's own log output); there is nothing to print here. */
    public static void a(boolean flag) {
    }

    /** Setup flag; has no effect here. */
    public static void b(boolean flag) {
    }

    /** Setup flag; has no effect here. */
    public static void d(boolean flag) {
    }

    /** Starts the session with the app's API key. */
    public static void a(Context context, String key) {
        apiKey = key;
    }

    /** Turns event logging on or off. */
    public static void c(boolean on) {
        enabled = on;
    }

    /** Logs an event with its parameters. */
    public static void a(String eventName, Map<String, String> parameters) {
        if (apiKey != null && enabled) {
            EVENTS.add(new Event(eventName, parameters == null
                    ? new HashMap<String, String>() : new HashMap<>(parameters)));
        }
    }
}
