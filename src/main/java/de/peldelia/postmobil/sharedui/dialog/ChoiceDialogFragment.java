package de.peldelia.postmobil.sharedui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.peldelia.postmobil.sharedui.AppResources;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

/**
 * A modal dialog which lets the user decide between multiple options.
 * <p>
 * The positive button triggers the {@link DialogClickHandler#onPositiveClick(int)}
 * method of the target fragment or, if there is none, of the activity.
 * <p>
 * The negative button triggers the {@link DialogClickHandler#onNegativeClick(int)}
 * method of the target fragment or, if there is none, of the activity.
 * <p>
 * The helper {@link #showExternalLink(Fragment, String)} method shows an external link dialog
 * and ensures, that the request code is right and the implementation of the
 * {@link DialogClickHandler} is also right.
 * <p>
 * For another definition of the buttons {@link #showChoice(Fragment, String, String, String, String, int)}
 * is the method to use. Although you should always give a help text in the message field for
 * the user to understand the choice.
 */
public class ChoiceDialogFragment extends DialogFragment {

    private final AppHost host;

    public ChoiceDialogFragment() {
        // Needs SharedUIComponentSource.setComponentFactory() to have run first, including when
        // the system re-creates this fragment, or the constructor throws.
        host = new SharedUIComponentSource().getAppComponent().getHost();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after state is saved would throw on commit, so the request is only logged and
        // dropped.
        if (manager.isStateSaved()) {
            timber.log.Timber.w("Tried to show a dialog after saveInstanceState");
        } else {
            // The feedback tag, used for request code 2 from an activity, clears the session just
            // before the dialog is shown.
            if (tag.equals("PostmobilFeedbackDialogFragment")) {
                host.clearSession();
            }
            super.show(manager, tag);
        }
    }

    /**
     * Shows a dialog preparing the user for opening the given url in a browser.<br>
     * The @param target determines the caller of this dialog by providing his type.
     *
     * @param target the fragment to implement DialogClickHandler for handling click events
     * @param url    the url to be opened in the external browser
     */
    public static void showExternalLink(Fragment target, String url) {
        showChoice(target, target.getString(AppResources.StringRes.shui_dialogExtLinkTitle),
                   String.format(target.getString(AppResources.StringRes.shui_dialogExtLinkTxt), getOrigin(url)),
                   target.getString(AppResources.StringRes.shui_dialogExtLinkNext),
                   target.getString(AppResources.StringRes.shui_cancelBtn),
                   1);
    }

    /**
     * Shows a dialog preparing the user for opening the given url in a browser.<br>
     * The @param target determines the caller of this dialog by providing his type.
     *
     * @param target the activity to implement DialogClickHandler for handling click events
     * @param url    the url to be opened in the external browser
     */
    public static void showExternalLink(AppCompatActivity target, String url) {
        showChoice(target, target.getString(AppResources.StringRes.shui_dialogExtLinkTitle),
                   String.format(target.getString(AppResources.StringRes.shui_dialogExtLinkTxt), getOrigin(url)),
                   target.getString(AppResources.StringRes.shui_dialogExtLinkNext),
                   target.getString(AppResources.StringRes.shui_cancelBtn),
                   1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String positive = arguments.getString("positive");
        String negative = arguments.getString("negative");
        // Passed back unchanged to the handler so the caller can tell which dialog was answered.
        final int request = arguments.getInt("request");
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getContext(), AppResources.StyleRes.ShUi_AlertDialogCustom);
        builder.setTitle(title);
        builder.setMessage(arguments.getString("message"));
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Prefers the target fragment and falls back to the activity; if neither
                // implements DialogClickHandler the click only closes the dialog.
                if (getTargetFragment() instanceof DialogClickHandler) {
                    ((DialogClickHandler) getTargetFragment()).onPositiveClick(request);
                } else if (getActivity() instanceof DialogClickHandler) {
                    ((DialogClickHandler) getActivity()).onPositiveClick(request);
                }
            }
        });
        // A null negative label gives a dialog with only a positive button.
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (getTargetFragment() instanceof DialogClickHandler) {
                        ((DialogClickHandler) getTargetFragment()).onNegativeClick(request);
                    } else if (getActivity() instanceof DialogClickHandler) {
                        ((DialogClickHandler) getActivity()).onNegativeClick(request);
                    }
                }
            });
        }
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // With no negative button getButton() gives no button, so this line assumes a
                // negative label was set.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                      .setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.shui_text_med_dark));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                      .setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.color_primary));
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

    protected static void showChoice(Fragment target, String title, String message, String positive, String negative, int request) {
        // Fails early because a target without DialogClickHandler would get no click callbacks.
        if (!(target instanceof DialogClickHandler)) {
            throw new IllegalArgumentException("Fragment has to implement DialogClickHandler.");
        }
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("positive", positive);
        arguments.putString("negative", negative);
        arguments.putInt("request", request);
        ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
        // The request code is also stored as the target request code; the click handlers read it
        // from the arguments.
        choiceDialogFragment.setTargetFragment(target, request);
        choiceDialogFragment.setArguments(arguments);
        choiceDialogFragment.show(target.getFragmentManager(), "PostmobilDialogFragment");
        choiceDialogFragment.setCancelable(false);
    }

    /**
     * No target fragment is set here, so clicks always reach the activity.
     */
    public static void showChoice(AppCompatActivity target, String title, String message, String positive, String negative, int request) {
        if (!(target instanceof DialogClickHandler)) {
            throw new IllegalArgumentException("Activity has to implement DialogClickHandler.");
        }
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("positive", positive);
        arguments.putString("negative", negative);
        arguments.putInt("request", request);
        ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
        choiceDialogFragment.setArguments(arguments);
        choiceDialogFragment.setCancelable(false);
        // Request code 2 selects the feedback tag, which makes show() clear the session.
        if (request == 2) {
            choiceDialogFragment.show(target.getSupportFragmentManager(), "PostmobilFeedbackDialogFragment");
        } else {
            choiceDialogFragment.show(target.getSupportFragmentManager(), "PostmobilDialogFragment");
        }
    }

    /**
     * Drops the path, query and fragment and keeps only scheme and authority.
     */
    private static String getOrigin(String url) {
        Uri uri = Uri.parse(url);
        return new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).build().toString();
    }

}
