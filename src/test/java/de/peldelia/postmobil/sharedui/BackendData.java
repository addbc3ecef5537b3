/*
 * Lets a test edit the JSON that AppTestRunner.BACKEND serves one value at a time, and put the old
 * value back later by passing the returned text to replace again.
 */
package de.peldelia.postmobil.sharedui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.peldelia.postmobil_.app.AppTestRunner;

/**
 * Changes the backend stand-in's live data.
 */
public final class BackendData {

    private BackendData() {
    }

    /** Puts the JSON value under the path (e.g. "dialog", "startDialog", "activeSinceDates"); returns the old one as JSON. */
    public static String replace(String json, String... path) {
        JsonObject node = AppTestRunner.BACKEND.data();
        // Walks every path element except the last as nested objects. A missing one yields null
        // and the next step throws. An empty path throws on the index of its last element.
        for (int i = 0; i < path.length - 1; i++) {
            node = node.getAsJsonObject(path[i]);
        }
        String key = path[path.length - 1];
        // String.valueOf turns a missing key into the text null. That text parses back to JSON
        // null, so restoring a key that was absent stores JSON null under it.
        String old = String.valueOf(node.get(key));
        node.add(key, JsonParser.parseString(json));
        return old;
    }
}
