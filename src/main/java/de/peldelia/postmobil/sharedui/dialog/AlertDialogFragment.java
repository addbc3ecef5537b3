package de.peldelia.postmobil.sharedui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.peldelia.postmobil.sharedui.AppResources;

/**
 * Instances of this class are fragments representing a simple alert dialog. The dialog can't be
 * cancelled.
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Shows an alert with defined title, message and positive button label.
     *
     * @param activity a parent fragment activity
     * @param title a resource for dialog title
     * @param message a resource for dialog message
     * @param positive a resource for positive button label
     */
    public static void show(FragmentActivity activity, int title, int message,
                            int positive) {
        // Resolves the resource ids right away, so the fragment arguments hold plain strings that
        // can be read back in onCreateDialog.
        showDialog(activity, activity.getString(title), activity.getString(message),
                   activity.getString(positive));
    }

    /**
     * Shows an alert without title but defined message and positive confirmation button label.
     *
     * @param activity a parent fragment activity
     * @param message a resource for dialog message
     * @param positive a resource for positive button label
     */
    public static void show(FragmentActivity activity, int message,
                            int positive) {
        // The empty title makes onCreateDialog skip setting a title, so the dialog shows without
        // one.
        showDialog(activity, "", activity.getString(message), activity.getString(positive));
    }
    /**
     * Shows an alert with titles from resources but actual message.
     *
     * @param activity a parent fragment activity
     * @param title a resource for dialog title
     * @param message the dialog message
     * @param positive a resource for positive button label
     */
    public static void show(FragmentActivity activity, int title, String message,
                            int positive) {
        showDialog(activity, activity.getString(title), message, activity.getString(positive));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        // These keys must match the ones written in showDialog.
        String title = arguments.getString("title");
        String message = arguments.getString("message");
        String positive = arguments.getString("positive");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), getDialogStyle());

        // Empty or null titles are skipped so no blank title area is shown.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // dismissAllowingStateLoss keeps the dismissal from throwing if state was already
                // saved.
                dismissAllowingStateLoss();
            }
        });
        final AlertDialog dialog = builder.create();

        // The button only exists once the dialog is shown, so it is colored in the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                      .setTextColor(ContextCompat.getColor(getContext(),
                              AppResources.ColorRes.color_primary));
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // don't close the dialog automatically if the user touches somewhere
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return AppResources.StyleRes.ShUi_Dialog;
    }

    /**
     * Returns dialog style, could be overridden by subclass.
     *
     * @return dialogs style.
     */
    protected int getDialogStyle() {
        // Subclasses can override this to use another builder style, while getTheme() stays fixed.
        return AppResources.StyleRes.ShUi_AlertDialogCustom;
    }

    private static void showDialog(FragmentActivity activity, String title, String message,
                                   String positive) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("positive", positive);
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setArguments(arguments);
        // Every alert uses the same tag, so a lookup by tag finds only one of several open alerts.
        alertDialogFragment.show(activity.getSupportFragmentManager(), "PostmobilAlertDialogFragment");
        // Set after show(); the fragment applies the cancelable flag to its dialog when the dialog
        // is set up.
        alertDialogFragment.setCancelable(false);
    }

}
