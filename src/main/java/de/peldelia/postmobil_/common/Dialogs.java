package de.peldelia.postmobil_.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil_.app.App;

/**
 * Factory for dialogs.
 */
public final class Dialogs {

    public static ProgressDialog createProgressDialog() {
        // dialogs are always created in an activity - so we use the activity as context
        Context activity = App.getInstance().getAppComponent().getActivity();
        // Uses the last activity registered as dialog host, so it must be called after that
        // activity's setCurrentActivity.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.progress_dialog_text));
        progressDialog.setTitle("");
        // Outside taps do not close it; the owner must hide or dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public static Dialog createAlertDialog(Context context, int titleRes, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageRes)
                .setTitle(titleRes)
                .setPositiveButton(R.string.dialog_ok, null);
        return builder.create();
    }

    public static Dialog createAlertDialogWithMessage(Context context, int titleRes, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(titleRes)
                .setPositiveButton(R.string.dialog_ok, null);
        return builder.create();
    }
}
