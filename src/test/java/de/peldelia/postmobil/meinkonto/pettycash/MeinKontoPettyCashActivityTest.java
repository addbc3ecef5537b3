/*
 * Checks the account home screen in both login states. Logged out, it shows the login and register
 * panel. Logged in, it hides that panel, shows the wallet balance, and every link starts its
 * screen or the top-up page. A second test saves a balance older than a minute and checks that it
 * is shown at once and then replaced by a fresh one. Balances are set on the test backend in cents
 * and shown in euros.
 */
package de.peldelia.postmobil.meinkonto.pettycash;

import static de.peldelia.postmobil.meinkonto.AccountSteps.EMAIL;
import static de.peldelia.postmobil.meinkonto.AccountSteps.PASSWORD;
import static de.peldelia.postmobil.meinkonto.AccountSteps.logIn;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.externalservices.MeinKontoExternalServicesActivity;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactActivity;
import de.peldelia.postmobil.meinkonto.history.MeinKontoHistoryActivity;
import de.peldelia.postmobil.meinkonto.settings.MeinKontoSettingsActivity;
import de.peldelia.postmobil.repository.dao.PettyCashDao;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class MeinKontoPettyCashActivityTest {

    @Test
    public void showsTheLoginPanelWhenLoggedOutAndTheBalanceAndLinksWhenLoggedIn() {
        AppTestRunner.BACKEND.setBalance(EMAIL, 1234);
        ActivityController<MeinKontoPettyCashActivity> controller = openAccountTab();
        Activity account = controller.get();
        assertEquals(View.VISIBLE, account.findViewById(R.id.mk_view_login_register).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.mk_view_top_up).getVisibility());
        // Logged out, the register button starts a screen whose "title" extra is the register
        // caption.
        assertEquals("Registrieren", tap(account, R.id.mk_registerBtn).getStringExtra("title"));

        Activity login = logIn(account, EMAIL, PASSWORD, false);
        // Waits for the login screen to close, then cycles the account screen through pause and
        // resume so it shows the logged-in state.
        Background.until(login::isFinishing);
        controller.pause().resume();
        assertEquals(View.GONE, account.findViewById(R.id.mk_view_login_register).getVisibility());
        // 1234 cents show as "12.34 €" here, with a decimal point, unlike the comma the history
        // screen uses.
        assertEquals("Guthaben: 12.34 €", ((TextView) account.findViewById(R.id.mk_myAccount_creditValueTxt)).getText().toString());

        assertScreen(MeinKontoHistoryActivity.class, tap(account, R.id.mk_link_myOrders));
        assertScreen(MeinKontoHelpContactActivity.class, tap(account, R.id.mk_link_helpAndContact));
        assertScreen(MeinKontoSettingsActivity.class, tap(account, R.id.mk_link_settings));
        assertScreen(MeinKontoExternalServicesActivity.class, tap(account, R.id.mk_link_moreFromThePostalWorld));
        // The top-up button opens the wallet's payment page in a browser Intent straight away,
        // with no dialog.
        Intent topUp = tap(account, R.id.mk_myAccount_rechargeCreditBtn);
        assertEquals(Intent.ACTION_VIEW, topUp.getAction());
        assertEquals("https://wallet.mail-service.example/wallet/#!/payment/", topUp.getDataString());
    }

    @Test
    public void aBalanceOlderThanAMinuteIsShownAndRefreshedByARelogin() {
        AppTestRunner.BACKEND.setBalance(EMAIL, 1234);
        ActivityController<MeinKontoPettyCashActivity> controller = openAccountTab();
        Background.until(logIn(controller.get(), EMAIL, PASSWORD, false)::isFinishing);
        // Pausing first lets the test rewrite the stored balance while the screen is not showing
        // it.
        controller.pause();
        // Subtracting 61_000 ms dates the saved balance just past one minute ago; the two nulls
        // are passed as they stand.
        new PettyCashDao().savePettyCash(new PettyCash(1234, EMAIL, null, null, new Date(System.currentTimeMillis() - 61_000)));
        // The backend now holds 500 cents, so only a fresh login can change the text to "5.00 €".
        AppTestRunner.BACKEND.setBalance(EMAIL, 500);

        controller.resume();
        TextView balance = controller.get().findViewById(R.id.mk_myAccount_creditValueTxt);
        // Right after resume, the stored 12.34 € is still shown.
        assertEquals("Guthaben: 12.34 €", balance.getText().toString());
        // The fresh balance arrives in the background, so the test polls until the text changes.
        Background.until(() -> balance.getText().toString().equals("Guthaben: 5.00 €"));
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
