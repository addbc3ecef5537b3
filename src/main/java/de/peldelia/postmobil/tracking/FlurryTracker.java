/*
 * Forwards tracking events to the FlurryAgent SDK while a boolean preference allows it, and that
 * preference defaults to on. The constructor loads a JSON asset into a two-dimensional
 * MappingEntry table and registers itself for preference changes. handle() indexes that table by
 * screen code and event code to get a category name, then logs it with the event's extras.
 * Changing the preference calls setEnabled, which passes the flag to FlurryAgent and runs flush()
 * again when turning tracking on.
 */
package de.peldelia.postmobil.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * TrackingHandler which tracks events to Flurry (http://www.flurry.com.) The user can enable or disable this provider
 * setting.
 */
class FlurryTracker implements SharedPreferences.OnSharedPreferenceChangeListener, TrackingListener
{

    private final Context context;
    private final String apiKey;
    private final SharedPreferences preferences;
    private final MappingEntry[][] eventCategories;

    /**
     * Constructor for the FlurryTracker
     *
     * @param context Context
     * @param key     String containing the Flurry API key.
     */
    FlurryTracker(Context context, String key)
    {
        this.context = context;
        apiKey = key;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registering here lets onSharedPreferenceChanged react when the enable flag changes
        // later.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Read the file mapping between screens/events and categories:
        String jsonContent = readMappingFile();

        // Convert JSON string to 2-dimensional array:
        Gson gson = new Gson();
        // The outer index is the screen code and the inner index is the event code, as read in
        // handle().
        eventCategories = gson.fromJson(jsonContent, MappingEntry[][].class);

        timber.log.Timber.d("Constructor called");
    }

    /**
     * Reads the whole asset line by line and joins the lines without separators, which leaves JSON
     * valid. On IOException it logs the error and returns whatever was read so far, possibly an
     * empty string.
     */
    private String readMappingFile()
    {
        StringBuilder mapping = new StringBuilder();
        BufferedReader br = null;
        try
        {
            AssetManager assetManager = context.getAssets();
            InputStream stream = assetManager.open("FlurryMapping.json");
            br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null)
            {
                mapping.append(line);
            }
        }
        catch (IOException e)
        {
            timber.log.Timber.e(e, "Error loading Flurry mapping file!");
        }
        finally
        {
            // br stays null when opening the asset failed. Closing the reader also closes the
            // wrapped asset stream.
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    timber.log.Timber.e(e, "Error closing BufferedReader!");
                }
            }
        }
        return mapping.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void flush()
    {
        // Does nothing while the preference is off.
        if (isEnabled())
        {
            FlurryAgent.a(false);
            FlurryAgent.b(false);
            FlurryAgent.d(true);
            FlurryAgent.a(context, apiKey);
        }
    }

    /**
     * Enable or disable the provider programmatically.
     *
     * @param enabled enabled
     */
    public void setEnabled(boolean enabled)
    {
        // The flag is passed on in both directions, but only enabling also runs flush().
        FlurryAgent.c(enabled);
        if (enabled)
        {
            flush();
        }
    }

    /**
     * Check whether this provider is enabled.
     *
     * @return enabled state
     */
    public boolean isEnabled()
    {
        // The default of true means a preference that was never set counts as enabled.
        return preferences.getBoolean(context.getString(Resources2.StringIds.preference_key_enable_flurry), true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handle(TrackingEvent value)
    {
        if (isEnabled())
        {
            String categoryName;
            try
            {
                // For example, screen code 2 and event code 5 read row 2, entry 5. A negative
                // index or one past either bound falls back to the unknown-event name.
                categoryName = eventCategories[value.getScreen().getCode()][value.getEventCode()].getName();
            }
            catch (ArrayIndexOutOfBoundsException exception)
            {
                categoryName = context.getString(Resources2.StringIds.tracking_unknown_event);
            }
            FlurryAgent.a(categoryName, value.getExtras());
            timber.log.Timber.d("trackEvent, categoryName = %s", categoryName);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        String preferenceKey = context.getString(Resources2.StringIds.preference_key_enable_flurry);
        // Changes to any other preference key are ignored.
        if (preferenceKey.equals(key))
        {
            // Reads the new value with the same default of true that isEnabled() uses.
            setEnabled(sharedPreferences.getBoolean(preferenceKey, true));
        }
    }
}
