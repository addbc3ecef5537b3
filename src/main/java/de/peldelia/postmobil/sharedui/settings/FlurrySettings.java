/*
 * Reads and writes the Flurry on/off switch in PreferenceStore under a key taken from string
 * resources.
 */
package de.peldelia.postmobil.sharedui.settings;

import android.content.Context;

import de.peldelia.postmobil.sharedui.AppResources;

import javax.inject.Inject;

public class FlurrySettings {
    private final Context context;
    private final PreferenceStore preferenceStore;

    @Inject
    public FlurrySettings(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    public boolean isFlurryEnabled() {
        // Defaults to true, so the switch reads as enabled until setFlurryEnabled stores false.
        return preferenceStore.getBoolean(context.getString(AppResources.StringRes.preference_key_enable_flurry), true);
    }

    public void setFlurryEnabled(boolean enabled) {
        preferenceStore.setBoolean(context.getString(AppResources.StringRes.preference_key_enable_flurry), enabled);
    }
}
