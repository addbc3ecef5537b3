/*
 * Drives the cart screen with real steps. Products are added through the configurator, and the
 * cart is opened from its action icon. Rows, the quantity picker and the checkout button are then
 * tapped. The first test traces the total price through each change and through the login that
 * checkout demands. The second edits the backend's product data between adding and opening to see
 * the cart drop an item.
 */
package de.peldelia.postmobil.porto.cart;

import static de.peldelia.postmobil.porto.PortoSteps.row;
import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.porto.dialog.QuantityPickerDialog;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class CartActivityTest {

    /** Two products in the cart: one's quantity changed, the other removed; checkout asks for the login first. */
    @Test
    public void changesQuantityRemovesAndGoesToCheckoutThroughTheLogin() {
        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Briefe", "Brief");
        tap(configurator.findViewById(R.id.po_configurator_btn_cta));
        // Choosing the 50 g weight switches the configurator to another product before the second
        // add.
        tap(row(configurator.findViewById(R.id.weight_container), "50 g"));
        tap(configurator.findViewById(R.id.po_configurator_btn_cta));
        tap(configurator.findViewById(R.id.po_cart_action_icon));
        CartActivity cart = PortoSteps.next(configurator, CartActivity.class);
        ViewGroup items = cart.findViewById(R.id.po_cart_recycler_view);
        assertEquals("Kompaktbrief", text(items.getChildAt(0), R.id.po_cartitem_name));
        assertEquals("Standardbrief", text(items.getChildAt(1), R.id.po_cartitem_name));
        // Prices use a non-breaking space before the euro sign. The later totals fix the unit
        // prices: raising the second item to three adds 1,70, so it costs 0,85 and the first 1,00;
        // removing the first leaves 3 × 0,85 = 2,55.
        assertEquals("1,85\u00a0€", text(cart, R.id.po_cart_total_price));

        tap(items.getChildAt(1).findViewById(R.id.po_cartitem_quantity));
        AlertDialog picker = (AlertDialog) ((DialogFragment) cart.getSupportFragmentManager()
                .findFragmentByTag(QuantityPickerDialog.class.getName())).getDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.custom)).getChildAt(0)).setValue(3);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Anzahl: 3", text(items.getChildAt(1), R.id.po_cartitem_quantity));
        assertEquals("3,55\u00a0€", text(cart, R.id.po_cart_total_price));

        tap(items.getChildAt(0).findViewById(R.id.po_cartitem_remove));
        assertEquals(1, items.getChildCount());
        assertEquals("2,55\u00a0€", text(cart, R.id.po_cart_total_price));

        tap(cart.findViewById(R.id.po_cart_btn_checkout));
        // Without a login, checkout starts the login screen for a result instead of the checkout.
        ShadowActivity.IntentForResult login = PortoSteps.startedForResult(cart, MeinKontoLoginActivity.class);
        PortoSteps.login("anna.schmidt@example.org", "Brief2024!");
        // The test logs in directly and hands the cart an OK result, as the login screen would;
        // the cart then starts the checkout with the same total.
        shadowOf(cart).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("2,55\u00a0€", text(PortoSteps.next(cart, CheckoutActivity.class), R.id.po_cta_price));
    }

    /** When the cart opens, an item whose product is no longer sent to its country leaves it. */
    @Test
    public void anItemNoLongerOfferedForItsCountryLeavesTheCart() {
        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Briefe", "Brief");
        tap(configurator.findViewById(R.id.po_configurator_btn_cta));
        JsonArray countries = new JsonArray();
        countries.add("FRA");
        // Limits the backend's second basic product to a single country code after the item is
        // already in the cart.
        AppTestRunner.BACKEND.data().getAsJsonArray("basicProducts").get(1).getAsJsonObject().add("availableCountries", countries);
        tap(configurator.findViewById(R.id.po_cart_action_icon));
        CartActivity cart = PortoSteps.next(configurator, CartActivity.class);
        // Opening the cart queues a sync; running it and idling lets its result reach the screen,
        // which then shows the empty-cart view.
        ShadowJobIntentService.runQueuedWork();
        PortoSteps.idle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.po_cart_empty).getVisibility());
    }
}
