/*
 * Checks how ShutdownDialogFragment renders a ShutdownDialogViewModel and what its buttons start.
 * Every model first goes through a Parcel round trip, so writeToParcel and CREATOR are covered as
 * well. The last constructor flag decides whether the notice can be closed: false keeps it
 * cancelable with a close button, true removes both.
 */
package de.peldelia.postmobil.sharedui.shutdown;

import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ShutdownDialogViewModelTest {

    private static final Uri MORE = Uri.parse("https://www.mail-service.example/de/d/app/umstellung.html");
    private static final Uri NEW_APP = Uri.parse("https://www.mail-service.example/de/d/app/neue-app.html");

    @Test
    public void closableNoticeWithoutDeepLinkSplitsItsTitleOffAfterAParcel() {
        StartseiteOverviewActivity host = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // The Java literal holds a backslash followed by n, which the dialog turns into a real
        // line break. The title is split off at the first colon, giving the title Hinweis.
        ShutdownDialogFragment dialog = show(host, new ShutdownDialogViewModel("Hinweis: Teil 1: Teil 2\\nZeile 2", "Mehr erfahren", MORE, null, null, false));

        View view = dialog.getView();
        assertEquals("Hinweis", text(view, R.id.shui_dialog_shutdown_title));
        // Only the first colon splits, so the message keeps its leading space and the later colon,
        // and the escaped n has become a newline.
        assertEquals(" Teil 1: Teil 2\nZeile 2", text(view, R.id.shui_dialog_shutdown_message));
        // The close button shows because the notice is not mandatory. The deep-link button is
        // hidden because no label or address was given for it.
        assertEquals(View.VISIBLE, view.findViewById(R.id.shui_dialog_shutdown_button_close).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.shui_dialog_shutdown_button_deep_link).getVisibility());
        assertTrue(dialog.isCancelable());

        // The more button opens the more address as ACTION_VIEW.
        view.findViewById(R.id.shui_dialog_shutdown_button_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(MORE, more.getData());
    }

    @Test
    public void mandatoryNoticeWithDeepLinkCannotBeClosedAfterAParcel() {
        StartseiteOverviewActivity host = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        ShutdownDialogFragment dialog = show(host, new ShutdownDialogViewModel("Die App wird nicht mehr unterstützt.", "Mehr erfahren", MORE,
                "Zur neuen App", NEW_APP, true));

        View view = dialog.getView();
        // The text has no colon, so there is no title. The title view is INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.shui_dialog_shutdown_title).getVisibility());
        assertEquals("Die App wird nicht mehr unterstützt.", text(view, R.id.shui_dialog_shutdown_message));
        assertEquals(View.GONE, view.findViewById(R.id.shui_dialog_shutdown_button_close).getVisibility());
        // The mandatory flag removes the close button and makes the dialog not cancelable.
        assertFalse(dialog.isCancelable());
        assertEquals("Zur neuen App", text(view, R.id.shui_dialog_shutdown_button_deep_link));

        view.findViewById(R.id.shui_dialog_shutdown_button_deep_link).performClick();
        // The deep-link button opens the new-app address.
        assertEquals(NEW_APP, shadowOf(host).getNextStartedActivity().getData());
    }

    /** Shows the notice with the model as it comes back from a parcel (the fragment's saved arguments). */
    private static ShutdownDialogFragment show(StartseiteOverviewActivity host, ShutdownDialogViewModel model) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before what was just written can be read.
        parcel.setDataPosition(0);
        ShutdownDialogFragment dialog = ShutdownDialogFragment.newInstance(ShutdownDialogViewModel.CREATOR.createFromParcel(parcel));
        // The model has already been read out, so the parcel can go back to the pool.
        parcel.recycle();
        dialog.show(host.getSupportFragmentManager(), "shutdown_dialog");
        // show commits a fragment transaction, and idling runs it so that getView returns the
        // dialog's view.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
