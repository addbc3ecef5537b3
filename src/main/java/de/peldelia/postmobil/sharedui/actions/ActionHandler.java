package de.peldelia.postmobil.sharedui.actions;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Actions the shared UI can trigger in the host app.
 */
public interface ActionHandler {

    void openUrl(Context context, String url);

    void openWebView(Context context, String url, String title);

    void openFeedback(Context context);

    /**
     * Shows the rating prompt if one is due: flag true for the home screen, which asks frequent
     * users only, false for a delivered parcel.
     */
    void onFlagChanged(AppCompatActivity appCompatActivity, boolean flag);
}
