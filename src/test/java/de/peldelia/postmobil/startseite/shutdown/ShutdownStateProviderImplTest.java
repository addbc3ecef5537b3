/*
 * Tests the notice that the home screen shows as each of three phase dates passes. serve replaces
 * the dates in the backend data and waits until the app's stored start dialog configuration
 * carries them. openHome then builds a fresh home screen, and dialog and assertNotice read the
 * shown dialog fragment by its tag. Only the first phase begun gives a closable notice without a
 * deep link. The first two begun give a banner instead, which opens a notice with a deep link. All
 * three begun give a notice that cannot be closed. Each serve must come before the openHome it
 * should affect.
 */
package de.peldelia.postmobil.startseite.shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;
import de.peldelia.postmobil.sharedui.BackendData;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class ShutdownStateProviderImplTest {

    /**
     * Both dates lie far from any run date, so each phase reads as begun or not begun in every
     * run.
     */
    private static final String PAST = "2000-01-01";
    private static final String FUTURE = "2099-01-01";

    private final App app = (App) RuntimeEnvironment.getApplication();
    @Test
    public void noticeOfEachPhaseShowsOnceItsDatePassed() {
        // All phases still ahead: no dialog and no banner.
        serve(FUTURE, FUTURE, FUTURE);
        StartseiteOverviewActivity home = openHome();
        assertNull(dialog(home));
        assertEquals(View.GONE, home.findViewById(R.id.sl_overview_shutdown_banner).getVisibility());

        serve(PAST, FUTURE, FUTURE);
        home = openHome();
        assertNotice(home, "Die App wird bald durch eine neue App ersetzt.", true, false);
        assertEquals(View.GONE, home.findViewById(R.id.sl_overview_shutdown_banner).getVisibility());

        // With the second phase begun, no dialog shows on start; the banner shows, and tapping it
        // opens the notice with a deep link.
        serve(PAST, PAST, FUTURE);
        home = openHome();
        assertNull(dialog(home));
        TextView banner = home.findViewById(R.id.sl_overview_shutdown_text);
        assertEquals("Diese App wird eingestellt", banner.getText().toString());
        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotice(home, "Die App wird in Kürze eingestellt. Bitte wechseln Sie zur neuen App.", true, true);

        // With all phases begun, the notice cannot be closed or cancelled and the banner stays
        // hidden.
        serve(PAST, PAST, PAST);
        home = openHome();
        assertNotice(home, "Die App wird nicht mehr unterstützt.", false, true);
        assertFalse(dialog(home).isCancelable());
        assertEquals(View.GONE, home.findViewById(R.id.sl_overview_shutdown_banner).getVisibility());
    }

    @Test
    public void stepOneShowsOnceADayWhileStepThreeShowsEveryTime() {
        serve(PAST, FUTURE, FUTURE);
        assertNotice(openHome(), "Die App wird bald durch eine neue App ersetzt.", true, false);
        // A second home screen in the same day gets no dialog in phase one, because the notice was
        // already shown.
        assertNull(dialog(openHome()));

        serve(PAST, PAST, PAST);
        assertNotice(openHome(), "Die App wird nicht mehr unterstützt.", false, true);
        // Phase three shows on every opening, so both home screens get the notice.
        assertNotice(openHome(), "Die App wird nicht mehr unterstützt.", false, true);
    }

    /** Serves the dates and waits until the app has stored the configuration with them. */
    private void serve(final String... dates) {
        // Waits for a first stored configuration before replacing the data, so stores never reads
        // a null configuration.
        Background.until(() -> app.getRepoComponent().getContext().getStartDialogConfig() != null);
        // The dates are joined into a JSON array of strings and placed at the dialog, startDialog
        // and activeSinceDates path.
        BackendData.replace("[\"" + String.join("\",\"", dates) + "\"]", "dialog", "startDialog", "activeSinceDates");
        // A refresh that the home screen started before may answer last, with the old dates: ask
        // again until the stored configuration has the new ones and keeps them for a while.
        do {
            Background.until(() -> {
                boolean served = stores(dates);
                if (!served) {
                    // Each failed check starts another fetch through the session repository, so
                    // the new dates are eventually stored.
                    app.getRepoComponent().getSessionRepository().getStartDialogConfig();
                }
                return served;
            });
            // After a match, it waits 300 ms and checks again; a late answer carrying the old
            // dates undoes the match and sends the loop round once more.
            long settled = System.currentTimeMillis() + 300;
            Background.until(() -> System.currentTimeMillis() > settled);
        } while (!stores(dates));
    }

    private boolean stores(String... dates) {
        StartDialogConfig config = app.getRepoComponent().getContext().getStartDialogConfig();
        // isEqual compares instants, so each stored phase start must be the same moment as that
        // date's start of day, whatever the zone field holds.
        return config.getActive1Since().isEqual(LocalDate.parse(dates[0]).toDateTimeAtStartOfDay())
                && config.getActive2Since().isEqual(LocalDate.parse(dates[1]).toDateTimeAtStartOfDay())
                && config.getActive3Since().isEqual(LocalDate.parse(dates[2]).toDateTimeAtStartOfDay());
    }

    private static StartseiteOverviewActivity openHome() {
        StartseiteOverviewActivity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static DialogFragment dialog(StartseiteOverviewActivity home) {
        // Looks the fragment up by the shutdown_dialog tag; null means no notice is showing.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("shutdown_dialog");
    }

    /**
     * closable and deepLink decide whether the close and deep link buttons must be visible; the
     * more button always carries the same text.
     */
    private static void assertNotice(StartseiteOverviewActivity home, String text, boolean closable, boolean deepLink) {
        View view = dialog(home).getView();
        assertEquals(text, ((TextView) view.findViewById(R.id.shui_dialog_shutdown_message)).getText().toString());
        assertEquals("Mehr erfahren", ((TextView) view.findViewById(R.id.shui_dialog_shutdown_button_more)).getText().toString());
        assertEquals(closable ? View.VISIBLE : View.GONE, view.findViewById(R.id.shui_dialog_shutdown_button_close).getVisibility());
        assertEquals(deepLink ? View.VISIBLE : View.GONE, view.findViewById(R.id.shui_dialog_shutdown_button_deep_link).getVisibility());
    }
}
