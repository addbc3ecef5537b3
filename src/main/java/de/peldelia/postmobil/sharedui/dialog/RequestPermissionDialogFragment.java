package de.peldelia.postmobil.sharedui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.peldelia.postmobil.sharedui.AppResources;

/**
 * Instances of this class are fragments representing a permissions fragment dialog, in which the user
 * can confirm permissions before permission system dialog is shown.
 * The dialog text and the requested permissions are set via {@link #showPermissionRequest}.
 */
public class RequestPermissionDialogFragment extends DialogFragment {

    /**
     * Request permission and pass permission names and explain message in request dialog.
     *
     * @param activity the activity showing the dialog
     * @param permissionNames the permissions to request
     * @param message the message explaining the request
     */
    public static void showPermissionRequest(AppCompatActivity activity,
                                             String[] permissionNames,
                                             String message) {

        // The keys must match the ones read in onCreateDialog.
        Bundle arguments = new Bundle();
        arguments.putString("KEY_MESSAGE", message);
        arguments.putStringArray("KEY_PERMISSION_NAMES", permissionNames);

        RequestPermissionDialogFragment requestPermissionDialogFragment =
                new RequestPermissionDialogFragment();
        requestPermissionDialogFragment.setArguments(arguments);
        requestPermissionDialogFragment.show(activity.getSupportFragmentManager(),
                                             "RequestPermissionDialogFragment");

        requestPermissionDialogFragment.setCancelable(false);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        String message = arguments.getString("KEY_MESSAGE");
        final String[] permissionNames = arguments.getStringArray("KEY_PERMISSION_NAMES");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                AppResources.StyleRes.ShUi_AlertDialogCustom);

        // Takes a string resource id directly, unlike the other dialogs, which pass plain strings.
        builder.setTitle(AppResources.StringRes.shui_dialogPermissionRequestTitle);
        builder.setMessage(message);
        builder.setPositiveButton(getString(AppResources.StringRes.shui_okBtn),
                  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The result comes back to the activity's onRequestPermissionsResult with request
                // code 4932, so the activity must check for that code.
                ActivityCompat.requestPermissions(getActivity(), permissionNames,
                                                  4932);
            }
        });

        final AlertDialog dialog = builder.create();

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
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // don't close the dialog automatically if the user touches somewhere
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return AppResources.StyleRes.ShUi_Dialog;
    }
}
