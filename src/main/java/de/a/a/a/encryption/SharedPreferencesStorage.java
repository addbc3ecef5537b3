/*
 * Keeps the key-value pairs StorageBackedKeyStore needs in a private SharedPreferences file named
 * after this class, so every instance made from the same context shares one file. Writes use
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package de.a.a.a.encryption;

import android.content.Context;
import android.content.SharedPreferences;

class SharedPreferencesStorage
    implements StorageBackedKeyStore.KeyValueStorage
{
    private final SharedPreferences preferences;

    SharedPreferencesStorage(Context context) {
        this(context.getSharedPreferences(SharedPreferencesStorage.class.getSimpleName(), Context.MODE_PRIVATE));
    }

    private
    SharedPreferencesStorage(SharedPreferences prefs) {
        this.preferences = prefs;
    }

    @Override
    public
    void put(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    @Override
    public
    String get(String name) {
        // A missing name yields null, not an empty string.
        return preferences.getString(name, null);
    }

    @Override
    public
    void remove(String name) {
        preferences.edit().remove(name).apply();
    }

    @Override
    public
    boolean contains(String name) {
        return preferences.contains(name);
    }
}
