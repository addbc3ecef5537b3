/*
 * Checks the login screen. Correct credentials finish it with RESULT_OK and store a logged-in
 * wallet with the backend balance. A wrong password shows a refusal in a snackbar, turns the
 * password field to the error color and keeps the screen open. An empty password disables the
 * button, and the keyboard's done action still gets refused. Staying logged in makes a new
 * application start log in again and load the current balance.
 */
package de.peldelia.postmobil.meinkonto.pettycash.login;

import static de.peldelia.postmobil.meinkonto.AccountSteps.EMAIL;
import static de.peldelia.postmobil.meinkonto.AccountSteps.PASSWORD;
import static de.peldelia.postmobil.meinkonto.AccountSteps.logIn;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.repository;
import static de.peldelia.postmobil.porto.PortoSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class MeinKontoLoginActivityTest {

    @Test
    public void rightCredentialsLogInAndReturnToTheCaller() {
        AppTestRunner.BACKEND.setBalance(EMAIL, 250);
        MeinKontoLoginActivity login = logIn(openAccountTab().get(), EMAIL, PASSWORD, false);
        // Waits for the screen to finish before reading the result code and the stored login.
        Background.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(repository().getLoginRepository().getPettyCash().isLoggedIn());
        assertEquals(250, repository().getLoginRepository().getPettyCash().getBalance());
    }

    @Test
    public void aWrongPasswordShowsTheRefusalAndAnEmptyFieldTheCodesCheck() {
        Activity account = openAccountTab().get();
        MeinKontoLoginActivity login = logIn(account, EMAIL, "falsch", false);
        // Polls until a snackbar exists, because snackbarText returns null until one is shown.
        Background.until(() -> snackbarText(login) != null);
        assertEquals("E-Mail-Adresse oder Passwort ist falsch.", snackbarText(login));
        // The password field's text turns to the error color taken from resources.
        assertEquals(ContextCompat.getColor(login, R.color.mk_error), ((EditText) login.findViewById(R.id.password)).getCurrentTextColor());
        assertFalse(login.isFinishing());
        assertFalse(repository().getLoginRepository().getPettyCash().isLoggedIn());

        MeinKontoLoginActivity empty = logIn(account, EMAIL, "", false);
        // With an empty password the button is disabled, so the click inside logIn did nothing
        // here.
        assertFalse(empty.findViewById(R.id.login).isEnabled());
        ((EditText) empty.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Runs pending work, so the refusal from the done action is on screen before it is read.
        idle();
        assertEquals("E-Mail-Adresse oder Passwort ist falsch.", snackbarText(empty));
        assertFalse(empty.isFinishing());
    }

    @Test
    public void stayingLoggedInLeadsToAReloginAtTheNextStart() {
        AppTestRunner.BACKEND.setBalance(EMAIL, 100);
        Background.until(logIn(openAccountTab().get(), EMAIL, PASSWORD, true)::isFinishing);
        // The balance changes after the first login, so only a new login can bring 700.
        AppTestRunner.BACKEND.setBalance(EMAIL, 700);

        // Calling onCreate again acts as a new app start; with stay-logged-in saved, the balance
        // must reach 700 without any tap.
        RuntimeEnvironment.getApplication().onCreate();
        Background.until(() -> repository().getLoginRepository().getPettyCash().getBalance() == 700);
        TextView balance = openAccountTab().get().findViewById(R.id.mk_myAccount_creditValueTxt);
        // 700 cents show as "7.00 €".
        assertEquals("Guthaben: 7.00 €", balance.getText().toString());
    }

    private static String snackbarText(Activity screen) {
        TextView text = screen.findViewById(R.id.snackbar_text);
        // Null when no snackbar is on screen yet.
        return text == null ? null : text.getText().toString();
    }
}
