/*
 * Tests the checkout screen's two dialogs, both found by the tag PostmobilDialogFragment and told
 * apart by their title argument. The charge dialog appears before the test has set a balance for
 * the user. The retry dialog appears when the backend refuses an order because the product's price
 * no longer matches the cart. Both tests log in and reach the checkout through
 * PortoSteps.openCheckout and change the backend's data mid-flow. Each ends once the screen
 * finishes and starts the success screen.
 */
package de.peldelia.postmobil.porto.checkout;

import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.checkout.success.SuccessActivity;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class CheckoutActivityTest {

    /**
     * The same user logs in and gets the balance, so setBalance reaches the session that checkout
     * uses.
     */
    private static final String USER = "test@example.org";

    /**
     * With the unpaid wallet the charge dialog shows; after a top-up (the stand-in's balance) the
     * screen comes back, buys, and the success screen opens.
     */
    @Test
    public void showsTheChargeDialogWhenUnpaidAndBuysOnceTheWalletIsToppedUp() {
        ActivityController<CheckoutActivity> checkout = PortoSteps.openCheckout(USER, "geheim123");
        DialogFragment charge = (DialogFragment) checkout.get().getSupportFragmentManager().findFragmentByTag("PostmobilDialogFragment");
        assertNotNull(charge);
        assertEquals(checkout.get().getString(R.string.po_checkout_alert_dialog1_title), charge.getArguments().getString("title"));

        AppTestRunner.BACKEND.setBalance(USER, 500);
        charge.dismiss();
        // Pausing and resuming brings the screen back after the top-up; the wait below ends once
        // the session reports the balance of 500.
        checkout.pause().resume();
        LoginRepository session = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getLoginRepository();
        Background.until(() -> session.getPettyCash().getBalance() == 500);
        tap(checkout.get().findViewById(R.id.po_cta_container));
        // The purchase completes in the background, so the test polls until the screen finishes
        // before taking the started success screen.
        Background.until(() -> checkout.get().isFinishing());
        PortoSteps.next(checkout.get(), SuccessActivity.class);
    }

    /**
     * The stand-in's price changed after the letter went into the cart: it refuses the order, the
     * retry dialog shows, and retrying once the price is back places the order.
     */
    @Test
    public void offersARetryWhenTheOrderIsRefused() {
        // A balance set up front keeps the charge dialog from showing.
        AppTestRunner.BACKEND.setBalance(USER, 500);
        CheckoutActivity checkout = PortoSteps.openCheckout(USER, "geheim123").get();
        JsonObject letter = AppTestRunner.BACKEND.data().getAsJsonArray("basicProducts").get(1).getAsJsonObject();
        int price = letter.get("price").getAsInt();
        // Raising the backend's price by 10 after the letter is in the cart makes the order's
        // price disagree, so the order is refused.
        letter.addProperty("price", price + 10);
        tap(checkout.findViewById(R.id.po_cta_container));
        Background.until(() -> checkout.getSupportFragmentManager().findFragmentByTag("PostmobilDialogFragment") != null);
        // The price is restored before the retry so that the second order goes through.
        letter.addProperty("price", price);
        DialogFragment retry = (DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("PostmobilDialogFragment");
        assertEquals(checkout.getString(R.string.po_checkout_alert_dialog2_title), retry.getArguments().getString("title"));

        tapButton(retry.getDialog(), DialogInterface.BUTTON_POSITIVE);
        Background.until(checkout::isFinishing);
        PortoSteps.next(checkout, SuccessActivity.class);
    }
}
