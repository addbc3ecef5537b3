/*
 * Shows a full-width shutdown notice dialog built from a parcelable ShutdownDialogViewModel passed
 * in through newInstance. onCreate reads the model back from the fragment arguments. onViewCreated
 * splits its text into title and message and wires the close, more and deep-link buttons, and
 * onStart sizes the window. Both link buttons open their URI through an ACTION_VIEW intent. The
 * model's mandatory flag drives three things together: the close button is hidden, the dialog
 * cannot be cancelled, and the window fills the whole screen height.
 */
package de.peldelia.postmobil.sharedui.shutdown;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import de.peldelia.postmobil.sharedui.AppResources;

import java.util.Arrays;

public class ShutdownDialogFragment extends DialogFragment {
    private static final String SHUTDOWN_DIALOG_VIEW_MODEL = "shutdown_dialog_view_model";
    private ShutdownDialogViewModel viewModel;

    /**
     * Use this factory rather than the constructor: the model travels in the arguments bundle,
     * which the framework restores when it recreates the fragment, so onCreate can read it back.
     */
    public static ShutdownDialogFragment newInstance(ShutdownDialogViewModel viewModel) {
        ShutdownDialogFragment fragment = new ShutdownDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(SHUTDOWN_DIALOG_VIEW_MODEL, viewModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            viewModel = arguments.getParcelable(SHUTDOWN_DIALOG_VIEW_MODEL);
        }
        // Every later binding step reads the model, so without one creation stops here with an
        // exception.
        if (viewModel == null) {
            throw new IllegalArgumentException("No ShutdownDialogConfig provided.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutRes.dialog_shutdown, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindMessageAndTitle(view);
        setupCloseButton(view);
        setupMoreButton(view);
        setupDeepLinkButton(view);
    }

    private void bindMessageAndTitle(View view) {
        TextView messageView = view.findViewById(AppResources.IdRes.shui_dialog_shutdown_message);
        TextView titleView = view.findViewById(AppResources.IdRes.shui_dialog_shutdown_title);

        String text = viewModel.getText();
        // String.split drops trailing empty parts, so "Notice:Closed at 10:00" yields ["Notice",
        // "Closed at 10", "00"], which the rejoin below turns into the message "Closed at 10:00",
        // while "Notice:" yields just ["Notice"] and is shown as a message with no title.
        String[] parts = text.split(":");

        // The text before the first colon is the title, the rest (colons rejoined) is the message
        if (parts.length == 1) {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            titleView.setVisibility(View.INVISIBLE);
            messageView.setText(parts[0]);
        } else {
            String title = parts[0];
            String message = TextUtils.join(":", Arrays.copyOfRange(parts, 1, parts.length));
            titleView.setText(title);
            messageView.setText(message);
        }
    }

    private void setupCloseButton(View view) {
        View closeButton = view.findViewById(AppResources.IdRes.shui_dialog_shutdown_button_close);
        // A mandatory dialog offers no way out: the close button is removed, and
        // setCancelable(false) also ignores the back key and outside taps.
        if (viewModel.isMandatory()) {
            closeButton.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            setCancelable(true);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        }
    }

    private void setupMoreButton(View view) {
        TextView moreButton = view.findViewById(AppResources.IdRes.shui_dialog_shutdown_button_more);
        moreButton.setText(viewModel.getMoreButtonText());
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(viewModel.getMoreUri());
            }
        });

        // Without a deep link the more button is the only action, so it takes the other background
        // drawable.
        if (viewModel.getDeepLinkText() == null) {
            moreButton.setBackgroundResource(AppResources.DrawableRes.privacy_hint_button_ok);
        }
    }

    private void setupDeepLinkButton(View view) {
        Button deeplinkButton = view.findViewById(AppResources.IdRes.shui_dialog_shutdown_button_deep_link);
        String deeplinkText = viewModel.getDeepLinkText();
        if (deeplinkText != null) {
            deeplinkButton.setVisibility(View.VISIBLE);
            deeplinkButton.setText(deeplinkText);
        } else {
            deeplinkButton.setVisibility(View.GONE);
        }
        // The listener is attached in both branches, but a GONE button receives no clicks, so it
        // fires only when a deep-link text exists.
        deeplinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(viewModel.getDeepLinkUri());
            }
        });
    }

    /**
     * An implicit view intent lets the system pick the app for the URI; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private void openUri(Uri uri) {
        Intent webIntent = new Intent();
        webIntent.setAction(Intent.ACTION_VIEW);
        webIntent.setData(uri);
        startActivity(webIntent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // full width; full height only for a mandatory dialog
        Window window = getDialog().getWindow();
        // Sizing runs after super.onStart has shown the dialog; if getWindow returns null, the
        // default size and background remain.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindowHeight());
            window.setBackgroundDrawableResource(AppResources.DrawableRes.background_window_shutdown_dialog);
        }
    }

    private int getWindowHeight() {
        if (viewModel.isMandatory()) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
