/*
 * Wraps the app's default SharedPreferences for boolean reads and writes.
 */
package de.peldelia.postmobil.sharedui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

public class PreferenceStore {
    private final SharedPreferences preferences;

    @Inject
    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setBoolean(String key, boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, enabled);
        // apply writes to disk asynchronously but updates memory at once, so a following
        // getBoolean already sees the new value.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }
}
