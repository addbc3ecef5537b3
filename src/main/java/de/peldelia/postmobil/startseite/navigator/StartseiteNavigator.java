/*
 * Navigation actions the start screen module needs: opening the history, an activity's details,
 * postage, locations, feedback and tracking, plus reacting to a flag change.
 */
package de.peldelia.postmobil.startseite.navigator;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.startseite.model.UserActivityItem;

public interface StartseiteNavigator {

    void openHistory(Context context);

    void openActivityDetails(Activity context, UserActivityItem item);

    void openPorto(Activity activity);

    void onFlagChanged(AppCompatActivity activity);

    void openLocations(Activity activity);

    void openFeedback(Context context);

    void openTracking(Activity activity);
}
