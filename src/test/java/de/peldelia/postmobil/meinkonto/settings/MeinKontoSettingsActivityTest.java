/*
 * Checks the settings screen. The tracking switch is on by default and keeps its state across
 * openings, and while it is off no analytics events are recorded. For a logged-in user, the screen
 * shows the account's email, links to the customer page and logs out. The size of the analytics
 * agent's EVENTS list shows whether a logout was tracked.
 */
package de.peldelia.postmobil.meinkonto.settings;

import static de.peldelia.postmobil.meinkonto.AccountSteps.EMAIL;
import static de.peldelia.postmobil.meinkonto.AccountSteps.PASSWORD;
import static de.peldelia.postmobil.meinkonto.AccountSteps.logIn;
import static de.peldelia.postmobil.meinkonto.AccountSteps.open;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.repository;
import static de.peldelia.postmobil.meinkonto.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.pettycash.MeinKontoPettyCashActivity;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class MeinKontoSettingsActivityTest {

    @Test
    public void theTrackingToggleIsStoredAndObeyedByTheTracker() {
        Activity account = openAccountTab().get();
        Activity settings = open(account, R.id.mk_link_settings, MeinKontoSettingsActivity.class);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.tracking_toggle)).isChecked());
        // The finally block turns tracking back on even if an assert fails, so the rest of the
        // test runs with tracking on.
        try {
            // Tapping the container flips the switch, which turns tracking off.
            tap(settings, R.id.tracking_toggle_container);
            int tracked = FlurryAgent.EVENTS.size();
            // Reopens the screen to show that the off state was stored, not just kept in the first
            // screen's view.
            Activity reopened = open(account, R.id.mk_link_settings, MeinKontoSettingsActivity.class);
            assertFalse(((SwitchCompat) reopened.findViewById(R.id.tracking_toggle)).isChecked());
            tap(reopened, R.id.logout);
            // With tracking off, the logout adds no event.
            assertEquals(tracked, FlurryAgent.EVENTS.size());
        } finally {
            tap(settings, R.id.tracking_toggle_container);
        }
        int tracked = FlurryAgent.EVENTS.size();
        tap(settings, R.id.logout);
        // With tracking on again, the same logout adds exactly one event.
        assertEquals(tracked + 1, FlurryAgent.EVENTS.size());
    }

    @Test
    public void showsTheAccountsEmailAndLogoutLogsOut() {
        ActivityController<MeinKontoPettyCashActivity> account = openAccountTab();
        Background.until(logIn(account.get(), EMAIL, PASSWORD, false)::isFinishing);
        Activity settings = open(account.get(), R.id.mk_link_settings, MeinKontoSettingsActivity.class);
        // Only a logged-in user gets the account block, so the login above must have finished
        // first.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.acc_info_container).getVisibility());
        assertEquals(EMAIL, ((TextView) settings.findViewById(R.id.email)).getText().toString());
        assertEquals("https://wallet.mail-service.example/wallet/#/account/customer", tap(settings, R.id.bottom_button).getDataString());

        // Logging out hides the account block at once and clears the stored login.
        settings.findViewById(R.id.logout).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.acc_info_container).getVisibility());
        assertFalse(repository().getLoginRepository().getPettyCash().isLoggedIn());
        // The account home shows the logout only after a pause and resume.
        account.pause().resume();
        assertEquals(View.VISIBLE, account.get().findViewById(R.id.mk_view_login_register).getVisibility());
    }
}
