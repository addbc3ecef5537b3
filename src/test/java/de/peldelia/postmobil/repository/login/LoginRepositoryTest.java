/*
 * Runs one account through login, relogin, logout and a failed login against the test backend.
 * After each asynchronous call the test waits for the marker event that reports the outcome, then
 * reads the stored petty cash.
 */
package de.peldelia.postmobil.repository.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.repository.PostedEvents;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.repository.util.model.EmptyMarkerD;
import de.peldelia.postmobil.repository.util.model.EmptyMarkerF;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class LoginRepositoryTest {

    private static final String ANNA = "anna.schmidt@example.org";

    @Test
    public void loginReloginAndLogout() {
        RepoComponent repo = ((App) RuntimeEnvironment.getApplication()).getRepoComponent();
        LoginRepository login = repo.getLoginRepository();
        // Created before the first login so that the events it posts are caught.
        PostedEvents events = new PostedEvents();
        // The backend answers 2500 as this account's balance. It is lowered to 2000 before the
        // relogin so that the refresh shows.
        AppTestRunner.BACKEND.setBalance(ANNA, 2500);
        // The third argument becomes the stay-logged-in setting checked below.
        login.login(ANNA, "Brief2024!", true);
        // the login screen's success (EmptyMarkerF) and failure (EmptyMarkerD) events
        events.await(EmptyMarkerF.class);
        PettyCash cash = login.getPettyCash();
        assertEquals(ANNA, cash.getEmail());
        assertEquals(2500, cash.getBalance());
        assertTrue(repo.getContext().isStayLoggedIn());

        AppTestRunner.BACKEND.setBalance(ANNA, 2000);
        login.relogin();
        events.await(EmptyMarkerF.class);
        assertEquals(2000, login.getPettyCash().getBalance());
        // Relogin stores a new user token rather than keeping the old one.
        assertNotEquals(cash.getUserToken(), login.getPettyCash().getUserToken());

        login.logout();
        assertFalse(login.getPettyCash().isLoggedIn());
        assertFalse(repo.getContext().isStayLoggedIn());

        // The password differs only in the case of its first letter, so the login fails: the
        // failure event arrives and the petty cash stays logged out.
        login.login(ANNA, "brief2024!", false);
        events.await(EmptyMarkerD.class);
        assertFalse(login.getPettyCash().isLoggedIn());
    }
}
