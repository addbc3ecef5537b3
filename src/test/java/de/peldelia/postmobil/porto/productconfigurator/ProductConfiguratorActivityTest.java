/*
 * Walks the product configurator through a whole purchase and an edit, and checks how a product
 * variant is labelled. The first test changes weight, destination and add-ons while watching the
 * product name and the price update, adds the item to the cart, opens it again from the cart and
 * saves a change back. Activities started by another are only recorded under Robolectric, so the
 * test builds each one from its recorded intent and hands results back with receiveResult. The
 * second test edits the backend's JSON before opening the category, so the configurator loads a
 * product told apart by its pages.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import static de.peldelia.postmobil.porto.PortoSteps.row;
import static de.peldelia.postmobil.porto.PortoSteps.rows;
import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.cart.CartActivity;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ProductConfiguratorActivityTest {

    /**
     * Weight, country from the chooser's list of all countries, an add-on from the selector, into
     * the cart; then the cart item is edited (country from the frequent ones) and saved.
     */
    @Test
    public void configuresAProductIntoTheCartAndEditsIt() {
        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Briefe", "Brief");
        assertEquals("Standardbrief", text(configurator, R.id.name));
        assertEquals("0,85\u00a0€", text(configurator, R.id.cta_price));
        ViewGroup payments = configurator.findViewById(R.id.po_configurator_payment_methods);
        // The first payment method starts out selected.
        assertTrue(payments.getChildAt(0).isSelected());
        assertEquals("0,40\u00a0€", text(configurator, R.id.po_configurator_payment_method_sms_price));

        // A heavier weight switches the product itself, here from Standardbrief at 0,85 € to
        // Kompaktbrief at 1,00 €.
        tap(row(configurator.findViewById(R.id.weight_container), "50 g"));
        assertEquals("Kompaktbrief", text(configurator, R.id.name));
        assertEquals("1,00\u00a0€", text(configurator, R.id.cta_price));

        // A foreign country switches the product to its international variant and hides the choice
        // of payment method.
        PortoSteps.chooseCountry(configurator, "Frankreich", 1);
        assertEquals("Standardbrief International", text(configurator, R.id.name));
        assertEquals("Frankreich", text(configurator, R.id.po_country_name));
        assertEquals(View.GONE, configurator.findViewById(R.id.po_configurator_payment_methods_container).getVisibility());

        tap(configurator.findViewById(R.id.addon_services_button));
        ShadowActivity.IntentForResult forResult = PortoSteps.startedForResult(configurator, AddonServicesSelectorActivity.class);
        Activity selector = Robolectric.buildActivity(AddonServicesSelectorActivity.class, forResult.intent).setup().get();
        // the group's title reads "Einschreiben" too: the choice is the row below it
        tap(rows(selector.findViewById(R.id.container), "Einschreiben").get(1));
        tap(selector.findViewById(R.id.accept));
        // The configurator learns of the choice only when the selector's result code and intent
        // are delivered to it here.
        shadowOf(configurator).receiveResult(forResult.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals("Einschreiben", text(configurator.findViewById(R.id.chip_container), R.id.chip_title));
        // The chosen add-on shows as a chip and is part of the 3,75 € total.
        assertEquals("3,75\u00a0€", text(configurator, R.id.cta_price));

        tap(configurator.findViewById(R.id.po_configurator_btn_cta));
        // The badge counts cart items: one after a single tap.
        assertEquals("1", text(configurator, R.id.po_cart_action_badge));

        tap(configurator.findViewById(R.id.po_cart_action_icon));
        // A controller, not just the activity, is kept so the cart can be paused and resumed
        // around the edit.
        ActivityController<CartActivity> cartController = PortoSteps.start(configurator, CartActivity.class);
        CartActivity cart = cartController.get();
        assertEquals("3,75\u00a0€", text(cart, R.id.po_cart_total_price));
        tap(row(cart.findViewById(R.id.po_cart_recycler_view), "Standardbrief International"));
        // Pausing the cart while the editor is in front and resuming it after the save puts it
        // through the lifecycle it would have on a device before its rows are read again.
        cartController.pause();
        ProductConfiguratorActivity edit = PortoSteps.next(cart, ProductConfiguratorActivity.class);
        // The editor opens with the cart item's configuration, add-on chip included.
        assertEquals("Einschreiben", text(edit.findViewById(R.id.chip_container), R.id.chip_title));

        PortoSteps.chooseCountry(edit, "Deutschland", 0);
        tap(edit.findViewById(R.id.po_configurator_btn_save));
        // Saving finishes the editor and returns to the cart.
        assertTrue(edit.isFinishing());
        cartController.resume();
        // Lets the cart's pending work run before its rows are read.
        PortoSteps.idle();
        // Back in Germany the item is a Standardbrief again, and the total falls to the 0,85 €
        // shown at the start.
        assertEquals("Standardbrief", text(cart, R.id.po_cartitem_name));
        assertEquals("Deutschland", text(cart, R.id.po_cartitem_destination_country));
        assertEquals("0,85\u00a0€", text(cart, R.id.po_cart_total_price));
    }

    /** A product told apart by its number of pages is labelled with the pages and its weight. */
    @Test
    public void labelsAVariantByItsPagesAndWeight() {
        // The backend's data is changed before the configurator opens, so the products are loaded
        // with these values.
        JsonObject data = AppTestRunner.BACKEND.data();
        // The category at index 4 is marked as told apart by number of pages, and the basic
        // product at index 7 is given 4 pages.
        data.getAsJsonArray("productCategories").get(4).getAsJsonObject()
                .addProperty("distinguishableProductAttribute", "NUMBER_OF_PAGES");
        data.getAsJsonArray("basicProducts").get(7).getAsJsonObject().addProperty("pages", 4);
        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Päckchen");
        // The variant's row then reads the pages first, then the weight limit.
        assertEquals("4 Seiten, bis 2 kg", text(configurator.findViewById(R.id.weight_container), R.id.text));
    }
}
