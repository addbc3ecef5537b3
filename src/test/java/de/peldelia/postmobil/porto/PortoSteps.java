/*
 * Shared step helpers that drive real activities under Robolectric: each step performs a user
 * action and then runs the main looper with idle, so the screen has settled before the next step
 * or assertion. Navigation is split in two because Robolectric records an activity start without
 * running it. A tap stores the intent, started takes it and checks its class, and start or next
 * builds and sets up the new activity from it. The rows search walks the view tree to find tap
 * targets by their visible text. Background work runs on demand through
 * ShadowJobIntentService.runQueuedWork and is waited for with Background.until.
 */
package de.peldelia.postmobil.porto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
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
 * started. The steps that are not the shop's own (a tab, a tap, a dialog's button, the texts on a
 * screen, a download) serve the other areas' tests too.
 */
public final class PortoSteps {

    /**
     * Only static steps; never instantiated.
     */
    private PortoSteps() {
    }

    /**
     * Opens the postage tab from the app's home screen, dismisses the privacy hint and runs the
     * start-up catalogue sync.
     */
    public static CategoryBrowserActivity openPostageTab() {
        CategoryBrowserActivity browser = openTab(Navigation.Tab.PORTO, CategoryBrowserActivity.class).get();
        browser.findViewById(R.id.shui_privacy_hint_btn_ok).performClick();
        // Runs the queued sync work now, so the catalogue is on screen when the method returns.
        ShadowJobIntentService.runQueuedWork();
        return browser;
    }

    /** Starts the app's home screen, taps the tab and starts the screen that it opens. */
    public static <T extends Activity> ActivityController<T> openTab(Navigation.Tab tab, Class<T> type) {
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.shui_bottom_navigation)).getChildAt(tab.ordinal()).performClick();
        return start(home, type);
    }

    /** Taps the category cards of the path, from the top level on, and opens the product screen. */
    public static ProductConfiguratorActivity openProducts(String... categoryPath) {
        // Each name must match exactly one card of the level that the previous tap opened, or row
        // fails.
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
            // Climbs until it reaches a clickable view or the top of the hierarchy; with nothing
            // clickable above, the topmost view is returned. A name label inside a clickable card
            // yields the card.
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            rows.add(row);
        }
        // Children are searched in index order after the view itself, which keeps the results in
        // screen order.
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
        // The text is the failure message, so no match or two matches name the text that was
        // sought.
        assertEquals(text, 1, rows.size());
        return rows.get(0);
    }

    /** The text of the view with the id, under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id, on the screen. */
    public static String text(Activity screen, int id) {
        // The decor view covers the whole window, toolbar included.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Logs in, puts a standard letter into the cart and goes from the cart to the checkout.
     */
    public static ActivityController<CheckoutActivity> openCheckout(String email, String password) {
        // Logging in first keeps the cart's checkout button from starting the login screen instead
        // of the checkout.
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
        // A recycler view binds only rows near the visible position, so it scrolls to the first
        // row for section 0 and to the last row for any other section; idle then lets it lay out.
        countries.scrollToPosition(section == 0 ? 0 : countries.getAdapter().getItemCount() - 1);
        idle();
        List<View> rows = rows(countries, name);
        // A country can appear in both sections, so the first match is taken for section 0 and the
        // last for the other.
        tap(rows.get(section == 0 ? 0 : rows.size() - 1));
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** Like {@link #next}, for a test that pauses and resumes the started activity. */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // started checks the class before anything is built; setup runs the activity's lifecycle
        // up to resumed, and idle runs what it posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, started(from, type)).setup();
        idle();
        return controller;
    }

    /** The intent of the activity that {@code from} started last, which must be of the type. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // Each call takes the next recorded start off the shadow's list, so every start is
        // consumed once and in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** Taps the dialog's button (for example DialogInterface.BUTTON_POSITIVE), as {@link #tap} does. */
    public static void tapButton(Dialog dialog, int which) {
        tap(((AlertDialog) dialog).getButton(which));
    }

    /** Adds the texts of the shown text views from the view down, in screen order. */
    public static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree; empty text views add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Plays the DownloadManager for the screen's download of the id: fetches the file into its
     * destination, then finishes the download successfully; returns the file.
     */
    public static File completeDownload(Activity screen, long id) throws IOException {
        // Finds the request that the screen enqueued under the id, through the shadow
        // DownloadManager.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads(screen)).getRequest(id));
        File file = new File(request.getDestination().getPath());
        // The request's URI is opened as a plain URL and copied in full; Files.copy without
        // options fails if the destination file already exists.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        // The success report comes only after the file is in place, so the screen finds it when it
        // reacts.
        finishDownload(screen, id, DownloadManager.STATUS_SUCCESSFUL);
        return file;
    }

    /** Sets the status of the screen's download of the id, reports it complete and lets the screen take the report. */
    public static void finishDownload(Activity screen, long id, int status) {
        // The status is set before the broadcast, so a screen that queries the download on receipt
        // sees it; idle lets its receiver run.
        shadowOf(shadowOf(downloads(screen)).getRequest(id)).setStatus(status);
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    /** The DownloadManager that the screen hands its downloads to. */
    public static DownloadManager downloads(Activity screen) {
        return (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Logs in with a stand-in user as the app's login screen does, and waits for the session. */
    public static void login(String email, String password) {
        LoginRepository session = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getLoginRepository();
        session.login(email, password, false);
        // Blocks until the session reports a login, so the steps that follow see a logged-in user.
        Background.until(() -> session.getPettyCash().isLoggedIn());
    }

    /** Runs the main looper until it has nothing left to do now. */
    public static void idle() {
        // Runs the tasks that are due now; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
