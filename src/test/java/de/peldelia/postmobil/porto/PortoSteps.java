package de.peldelia.postmobil.porto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import de.peldelia.postmobil.porto.cart.CartActivity;
import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.Background;

/**
 * Steps that several postage-shop tests share: the postage tab from the app's start, a product
 * screen, the checkout, the login; finding and tapping rows; starting the screen that an activity
 * started.
 */
public final class PortoSteps {

    private PortoSteps() {
    }

    /**
     * Starts the app's home screen, dismisses its privacy hint, taps the postage tab and runs the
     * start-up catalogue sync.
     */
    public static CategoryBrowserActivity openPostageTab() {
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        home.findViewById(R.id.shui_privacy_hint_btn_ok).performClick();
        ViewGroup tabs = home.findViewById(R.id.shui_bottom_navigation);
        tabs.getChildAt(Navigation.Tab.PORTO.ordinal()).performClick();
        CategoryBrowserActivity browser = next(home, CategoryBrowserActivity.class);
        ShadowJobIntentService.runQueuedWork();
        return browser;
    }

    /** Taps the category cards of the path, from the top level on, and opens the product screen. */
    public static ProductConfiguratorActivity openProducts(String... categoryPath) {
        CategoryBrowserActivity browser = openPostageTab();
        for (String name : categoryPath) {
            tap(row(browser.findViewById(R.id.categories_container), name));
        }
        return next(browser, ProductConfiguratorActivity.class);
    }

    /**
     * The rows that show the text, in screen order: for each view with exactly that text, the
     * nearest view from it upwards that reacts to a tap (a card, a list row, the view itself).
     */
    public static List<View> rows(View root, String text) {
        List<View> rows = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View row = root;
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            rows.add(row);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return rows;
    }

    /** The only row that shows the text. */
    public static View row(View root, String text) {
        List<View> rows = rows(root, text);
        assertEquals(text, 1, rows.size());
        return rows.get(0);
    }

    /** The text of the view with the id, under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id, on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Logs in, puts a standard letter into the cart and goes from the cart to the checkout.
     */
    public static ActivityController<CheckoutActivity> openCheckout(String email, String password) {
        login(email, password);
        ProductConfiguratorActivity configurator = openProducts("Briefe", "Brief");
        tap(configurator.findViewById(R.id.po_configurator_btn_cta));
        tap(configurator.findViewById(R.id.po_cart_action_icon));
        CartActivity cart = next(configurator, CartActivity.class);
        tap(cart.findViewById(R.id.po_cart_btn_checkout));
        return start(cart, CheckoutActivity.class);
    }

    /**
     * Taps the configurator's country button and the country's row in the chooser's section of
     * frequent countries (0) or of all countries (1).
     */
    public static void chooseCountry(ProductConfiguratorActivity configurator, String name, int section) {
        tap(configurator.findViewById(R.id.po_country_chooser_button));
        RecyclerView countries = ((DialogFragment) configurator.getSupportFragmentManager()
                .findFragmentByTag("CountryChooserDialogFragment")).getDialog().findViewById(R.id.po_country_chooser_recycler_view);
        countries.scrollToPosition(section == 0 ? 0 : countries.getAdapter().getItemCount() - 1);
        idle();
        List<View> rows = rows(countries, name);
        tap(rows.get(section == 0 ? 0 : rows.size() - 1));
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** Like {@link #next}, for a test that pauses and resumes the started activity. */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The activity of the type that {@code from} started last for a result. */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Taps the view, then lets the main looper run what the tap posted (layouts, fragments). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Logs in with a stand-in user as the app's login screen does, and waits for the session. */
    public static void login(String email, String password) {
        LoginRepository session = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getLoginRepository();
        session.login(email, password, false);
        Background.until(() -> session.getPettyCash().isLoggedIn());
    }

    /** Runs the main looper until it has nothing left to do now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
