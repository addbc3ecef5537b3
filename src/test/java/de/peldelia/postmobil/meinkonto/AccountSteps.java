/*
 * Gives the account area's Robolectric tests shared steps built on PortoSteps. A test starts the
 * app on the account tab and then drives it by tapping views, either reading back the Intent a tap
 * started or bringing up the screen it started. The login step fills and submits the login form,
 * and the buying step places a wallet-paid order directly through the app's repositories. The
 * steps share the repository component the application built and the fixed credentials below.
 */
package de.peldelia.postmobil.meinkonto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.pettycash.MeinKontoPettyCashActivity;
import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil_.app.Background;

/**
 * Steps that the account area's tests share: the account tab from the app's start, the screens
 * that a tap starts, a login through the login screen and an order bought in the shop.
 */
public final class AccountSteps {

    /**
     * Tests set the backend balance under EMAIL and log in with both values, so changing either
     * one changes which account the tests use.
     */
    public static final String EMAIL = "test@example.org";
    public static final String PASSWORD = "geheim123";

    /**
     * Private, so the class only holds static steps.
     */
    private AccountSteps() {
    }

    /** Starts the app at its home screen and taps the account tab. */
    public static ActivityController<MeinKontoPettyCashActivity> openAccountTab() {
        return PortoSteps.openTab(Navigation.Tab.MEIN_KONTO, MeinKontoPettyCashActivity.class);
    }

    /** Taps the view on the screen and returns what the tap started. */
    public static Intent tap(Activity screen, int viewId) {
        PortoSteps.tap(screen.findViewById(viewId));
        // Returns null when the tap started nothing, for example when it only showed a dialog.
        // Each call takes the next started Intent off the shadow's queue, so a later call sees the
        // one after it.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the view on the screen and opens the screen that the tap started. */
    public static <T extends Activity> T open(Activity screen, int viewId, Class<T> type) {
        PortoSteps.tap(screen.findViewById(viewId));
        // Needs the tap to have started an activity of type T, which PortoSteps.next then brings
        // up from the given screen.
        return PortoSteps.next(screen, type);
    }

    /** Opens the login screen from the account home and sends the credentials. */
    public static MeinKontoLoginActivity logIn(Activity account, String email, String password, boolean stayLoggedIn) {
        // The login screen is reached through the account home's login button, so account must be
        // that screen.
        MeinKontoLoginActivity login = open(account, R.id.mk_logInBtn, MeinKontoLoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.stay_logged_in)).setChecked(stayLoggedIn);
        // Only clicks; the login completes later, so callers wait, as in
        // Background.until(login::isFinishing), before they assert on the result.
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** The repository component that the app built. */
    public static RepoComponent repository() {
        // Casts the Robolectric application, so this throws ClassCastException if the test
        // application does not implement RepoInjectionTarget.
        return ((RepoInjectionTarget) RuntimeEnvironment.getApplication()).getRepoComponent();
    }

    /**
     * Logs in and buys three registered standard letters (Einschreiben Einwurf) in the shop, paid
     * from the wallet; the wallet must hold 9.60 EUR.
     */
    public static void buyLetters() {
        // The order matters: log in first, then run the queued JobIntentService work, so that
        // whatever the login scheduled has run before the repositories are read.
        PortoSteps.login(EMAIL, PASSWORD);
        RepoComponent repository = repository();
        ShadowJobIntentService.runQueuedWork();
        LinkedHashMap<PortoConfiguredProduct, Integer> items = new LinkedHashMap<>();
        // One cart line: the product that findProduct(2, "DEU") returns, with add-on service 201
        // and no further add-ons, in quantity 3. With the 960 cents the tests set, the 9,60 €
        // total that the history shows uses up the whole balance.
        items.put(new PortoConfiguredProduct(null, repository.getTrackingRepository().findProduct(2, "DEU"),
                repository.getLetterRepository().getAddonServices(Arrays.asList(201L)),
                new ArrayList<PortoAddonService>(), "DEU"), 3);
        repository.getScanRepository().saveCart(new PortoCart(items));
        repository.getNotificationRepository().generateOrder(repository.getScanRepository().getCart());
        // Returns only once the auth service lists an order, so callers can read
        // getOrders().get(0) right away.
        Background.until(() -> !repository.getAuthService().getOrders().isEmpty());
    }
}
