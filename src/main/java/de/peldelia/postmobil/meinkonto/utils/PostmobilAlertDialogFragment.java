/*
 * Shows a single-button alert dialog built from string resources. The public helpers resolve the
 * resource ids to strings and pass them to a fragment through a Bundle. Each dialog is shown
 * through the activity's support fragment manager and cannot be dismissed by cancelling.
 */
package de.peldelia.postmobil.meinkonto.utils;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.sharedui.dialog.AlertDialogFragment;

public class PostmobilAlertDialogFragment extends AlertDialogFragment {

    /**
     * All three ids must be valid string resources, because getString throws for an unknown id.
     */
    public static void showAlertFromResources(FragmentActivity activity, @StringRes int title, @StringRes int message, @StringRes int positiveButton) {
        String s_title = activity.getString(title);
        String s_message = activity.getString(message);
        String s_positive = activity.getString(positiveButton);

        showDialog(activity, s_title, s_message, s_positive);
    }

    /**
     * The strings travel as fragment arguments under the keys title, message and positive, so they
     * survive the fragment being recreated.
     */
    private static void showDialog(FragmentActivity activity, String title, String message, String positiveButton) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("message", message);
        b.putString("positive", positiveButton);
        PostmobilAlertDialogFragment dialog = new PostmobilAlertDialogFragment();
        dialog.setArguments(b);
        // Uses a fixed tag, so every dialog from this class shares the same fragment manager tag.
        dialog.show(activity.getSupportFragmentManager(), "PostmobilAlertDialogFragment");
        // Set after show; it disables dismissal by the back button or by touching outside, so the
        // positive button is the only way out.
        dialog.setCancelable(false);
    }

    /*
     * Error dialog display for login issues.
     */
    public static void showLoginError(AppCompatActivity activity) {
        // Uses the mk_logIn_ErrorDialog title, text and button strings.
        PostmobilAlertDialogFragment.showAlertFromResources(activity,
                AppResources.AppString.mk_logIn_ErrorDialogTitleBar,
                AppResources.AppString.mk_logIn_ErrorDialogTxt,
                AppResources.AppString.mk_logIn_ErrorDialogBtn);
    }

    /*
     * Error dialog display for url which not valid.
     */
    public static void showInvalidUrlError(AppCompatActivity activity) {
        // Reached from MeinKontoWebViewActivity when the host rejects the resolved URL, by way of
        // the Navigator's showInvalidUrlError.
        PostmobilAlertDialogFragment.showAlertFromResources(activity,
                AppResources.AppString.mk_webview_invalidUrlTitle,
                AppResources.AppString.mk_webview_invalidUrlTxt,
                AppResources.AppString.mk_webview_okay);
    }
}
