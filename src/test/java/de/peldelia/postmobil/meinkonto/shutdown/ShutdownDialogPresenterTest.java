/*
 * Checks that the login screen's shutdown notice follows the two phase dates that the backend
 * serves. The test first waits for the login dialog config. It then changes the served dates with
 * serve, which opens one throwaway login screen to trigger the fetch and polls the repository
 * until both dates have arrived. Only a login screen opened after that is inspected. notice finds
 * the dialog fragment by its tag, so a missing fragment gives null rather than a failure.
 */
package de.peldelia.postmobil.meinkonto.shutdown;

import static de.peldelia.postmobil.meinkonto.AccountSteps.open;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.repository;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.repository.fachklassen.LoginDialogConfig;
import de.peldelia.postmobil.sharedui.BackendData;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class ShutdownDialogPresenterTest {

    @Test
    public void theLoginScreenShowsTheNoticeOfThePhaseWhoseDateHasPassed() {
        Activity account = openAccountTab().get();
        // Waiting for the config makes the null below mean that the initial dates show no notice,
        // not that nothing was fetched yet.
        Background.until(() -> repository().getContext().getLoginDialogConfig() != null);
        assertNull(notice(open(account, R.id.mk_logInBtn, MeinKontoLoginActivity.class)));

        // The first date has passed and the second is still ahead, so the first phase's message
        // shows and the deep link button stays gone.
        serve(account, "2000-01-01", "2099-07-01");
        View notice = notice(open(account, R.id.mk_logInBtn, MeinKontoLoginActivity.class));
        assertEquals("Die Portokasse ist bald nur noch in der neuen App verfügbar.", message(notice));
        assertEquals(View.GONE, notice.findViewById(R.id.shui_dialog_shutdown_button_deep_link).getVisibility());

        // With both dates passed the second phase wins, and its notice adds the deep link button.
        serve(account, "2000-01-01", "2000-07-01");
        notice = notice(open(account, R.id.mk_logInBtn, MeinKontoLoginActivity.class));
        assertEquals("Die Portokasse ist in dieser App nicht mehr verfügbar.", message(notice));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.shui_dialog_shutdown_button_deep_link).getVisibility());
    }

    /** Serves the dates; a login screen fetches them, and the next one shows them. */
    private void serve(Activity account, String phase1, String phase2) {
        BackendData.replace("[\"" + phase1 + "\",\"" + phase2 + "\"]", "dialog", "loginDialog", "activeSinceDates");
        // This screen's own notice still reflects the old config, so its result is dropped.
        open(account, R.id.mk_logInBtn, MeinKontoLoginActivity.class);
        Background.until(() -> {
            LoginDialogConfig config = repository().getContext().getLoginDialogConfig();
            // isEqual compares instants, so the config's values must be exactly the start of those
            // days in the default zone for the wait to end.
            return config.getActive1Since().isEqual(LocalDate.parse(phase1).toDateTimeAtStartOfDay())
                    && config.getActive2Since().isEqual(LocalDate.parse(phase2).toDateTimeAtStartOfDay());
        });
    }

    private static View notice(MeinKontoLoginActivity login) {
        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("shutdown_dialog");
        return dialog == null ? null : dialog.getView();
    }

    private static String message(View notice) {
        return ((TextView) notice.findViewById(R.id.shui_dialog_shutdown_message)).getText().toString();
    }
}
