/*
 * Shows alert dialogs for map errors and reports button clicks back to the fragment that opened
 * them. The static show methods pack the title, message, button labels and request code into an
 * arguments Bundle, set the caller as target fragment and show the dialog under one tag.
 * onCreateDialog builds the AlertDialog from those arguments, so a dialog that Android recreates
 * reads the same values. Each click casts the target fragment to DialogClickHandler and passes on
 * the request code. The caller must implement DialogClickHandler, or nothing is shown and an
 * IllegalArgumentException is thrown.
 */
package de.peldelia.postmobil.postfinder.location;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.peldelia.postmobil.postfinder.AppResources;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;

/**
 * Dialog fragment that shows different warning dialogs.
 *
 */
public class MapErrorDialogFragment extends DialogFragment {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_POSITIVE_BTN = "positive";
    private static final String EXTRA_NEGATIVE_BTN = "negative";
    private static final String EXTRA_REQUEST_CODE = "request";

    /**
     * Distinct codes let the target's DialogClickHandler tell which dialog a click came from,
     * since all dialogs share the same callbacks.
     */
    private static final int REQUEST_NO_CONNECTION = 2;
    private static final int REQUEST_NO_ANSWER = 3;
    private static final int REQUEST_NO_RESULTS = 4;
    private static final int REQUEST_LOCATION_UNKNOWN = 5;

    /**
     * All dialogs are shown under this one tag in the parent's fragment manager.
     */
    private static final String TAG_DIALOG_ERROR = "PostFinderDialogFragment";

    /**
     * No connection dialog.
     *
     * @param parent The invoking fragment.
     */
    public static void showNoConnectionDialog(final Fragment parent) {
        showDialogWithNegative(parent,
                parent.getString(AppResources.StringRes.st_map_noConnectionDialogTitle),
                parent.getString(AppResources.StringRes.st_map_noConnectionDialogTxt),
                parent.getString(AppResources.StringRes.st_RetryBtn),
                parent.getString(AppResources.StringRes.st_cancelBtn),
                REQUEST_NO_CONNECTION);
    }

    /**
     * No answer dialog.
     *
     * @param parent The invoking fragment.
     */
    public static void showNoAnswerDialog(final Fragment parent) {
        showDialogWithNegative(parent,
                parent.getString(AppResources.StringRes.st_map_noAnswerDialogTitle),
                parent.getString(AppResources.StringRes.st_map_noAnswerDialogTxt),
                parent.getString(AppResources.StringRes.st_RetryBtn),
                parent.getString(AppResources.StringRes.st_cancelBtn),
                REQUEST_NO_ANSWER);
    }

    /**
     * No results dialog.
     *
     * @param parent The invoking fragment.
     */
    public static void showNoResultsDialog(final Fragment parent) {
        {
            // Goes through showDialog, which passes a null negative label, so this dialog has only
            // an OK button.
            showDialog(parent,
                    parent.getString(AppResources.StringRes.st_map_noResultsDialogTitle),
                    parent.getString(AppResources.StringRes.st_map_noResultsDialogTxt),
                    parent.getString(AppResources.StringRes.st_okBtn),
                    REQUEST_NO_RESULTS);
        }
    }

    /**
     * Location unknown dialog.
     *
     * @param parent The invoking fragment.
     */
    public static void showLocationUnknownDialog(final Fragment parent) {
        {
            // The positive button here carries the settings label; a click on it reports code 5 to
            // the target, which decides what to open.
            showDialogWithNegative(parent,
                    parent.getString(AppResources.StringRes.st_map_locationUnknownDialogTitle),
                    parent.getString(AppResources.StringRes.st_map_locationUnknownDialogTxt),
                    parent.getString(AppResources.StringRes.st_map_locationUnknownDialogSettingsBtnShort),
                    parent.getString(AppResources.StringRes.st_cancelBtn),
                    REQUEST_LOCATION_UNKNOWN);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        String title = arguments.getString(EXTRA_TITLE);
        String positiveBtn = arguments.getString(EXTRA_POSITIVE_BTN);
        String negativeBtn = arguments.getString(EXTRA_NEGATIVE_BTN);
        // Every show path puts this value in the arguments, so the missing-key default of 0 is not
        // reached through them.
        final int requestCode = arguments.getInt(EXTRA_REQUEST_CODE);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AppResources.StyleRes.St_AlertDialogCustom)
                .setTitle(title)
                .setMessage(arguments.getString(EXTRA_MESSAGE))
                .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                    // The cast holds because showDialogWithNegative accepts only targets that
                    // implement DialogClickHandler.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogClickHandler) getTargetFragment()).onPositiveClick(requestCode);
                    }
                });

        // A null label, as sent by showDialog, leaves the dialog with only the positive button.
        if (negativeBtn != null) {
            builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((DialogClickHandler) getTargetFragment()).onNegativeClick(requestCode);
                }
            });
        }
        final AlertDialog dialog = builder.create();

        // Button colors are set in the show listener because the dialog's buttons can be looked up
        // once it is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(getContext(),
                                AppResources.ColorRes.st_text_med_dark));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(
                        getContext(), AppResources.ColorRes.st_primary));
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only taps outside the dialog are blocked from closing it; the back key is not changed
        // here.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        // Supplies the fragment's dialog theme, while the AlertDialog itself is built with
        // St_AlertDialogCustom in onCreateDialog.
        return AppResources.StyleRes.St_Dialog;
    }

    /**
     * Public entry point for a one-button dialog with any text and request code.
     */
    public static void showDialog(Fragment parent, String title, String message, String positiveBtn, int requestCode) {
        showDialogWithNegative(parent, title, message, positiveBtn, null, requestCode);
    }

    private static void showDialogWithNegative(Fragment parent, String title, String message,
                                               String positiveBtn, String negativeBtn, int requestCode) {

        // Runs before any Bundle is built, so a wrong caller shows nothing; a null parent also
        // fails this test and throws.
        if (!(parent instanceof DialogClickHandler)) {
            throw new IllegalArgumentException("Fragment has to implement DialogClickHandler.");
        }

        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        args.putString(EXTRA_POSITIVE_BTN, positiveBtn);
        args.putString(EXTRA_NEGATIVE_BTN, negativeBtn);
        args.putInt(EXTRA_REQUEST_CODE, requestCode);

        final MapErrorDialogFragment dialogFragment = new MapErrorDialogFragment();
        // The request code is stored both with the target and in the arguments; the click handlers
        // read the copy in the arguments.
        dialogFragment.setTargetFragment(parent, requestCode);
        dialogFragment.setArguments(args);
        // The dialog is added to the fragment manager that holds the parent fragment.
        dialogFragment.show(parent.getFragmentManager(), TAG_DIALOG_ERROR);
    }
}
