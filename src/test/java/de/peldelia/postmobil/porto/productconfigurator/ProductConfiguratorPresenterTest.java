/*
 * Checks how the configurator's shown total is built: for a standard letter under each payment
 * method, for a registered letter with its included add-on plus two more add-ons delivered as a
 * selector result, and for a parcel whose total line names the tax. The add-on result is injected
 * directly with receiveResult, so the selector activity itself is never built. Each expected price
 * follows from the one before it, as traced below.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ProductConfiguratorPresenterTest {

    /**
     * The total is the basic price plus the payment method's surcharge plus every add-on, an
     * included add-on counted once; the total names the tax when the product carries some.
     */
    @Test
    public void totalsBasicPriceSurchargeAndAddOnsAndNamesTheTax() {
        ProductConfiguratorActivity letter = PortoSteps.openProducts("Briefe", "Brief");
        ViewGroup payments = letter.findViewById(R.id.po_configurator_payment_methods);
        // The second payment method adds its surcharge: 1,25 € − 0,85 € = 0,40 €.
        tap(payments.getChildAt(1));
        assertEquals("1,25\u00a0€", text(letter, R.id.cta_price));
        tap(payments.getChildAt(0));
        // Going back to the first method drops the surcharge again.
        assertEquals("0,85\u00a0€", text(letter, R.id.cta_price));
        // A letter's total line names no tax.
        assertEquals("Gesamt", text(letter, R.id.po_configurator_total_text));

        ProductConfiguratorActivity registered = PortoSteps.openProducts("Briefe", "Einschreiben");
        View included = registered.findViewById(R.id.chip_container);
        assertEquals("inklusive", text(included, R.id.chip_price));
        // The included add-on is marked "inklusive" and has no delete button, so it cannot be
        // removed.
        assertEquals(View.GONE, included.findViewById(R.id.chip_delete).getVisibility());
        // 3,50 € already covers the included add-on; it is not added a second time.
        assertEquals("3,50\u00a0€", text(registered, R.id.cta_price));
        tap(registered.findViewById(R.id.addon_services_button));
        Intent selector = PortoSteps.startedForResult(registered, AddonServicesSelectorActivity.class).intent;
        shadowOf(registered).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_SELECTED_ADDON_SERVICE_IDS", new long[] {202, 203}));
        // The two extra add-ons add 5,70 € − 3,50 € = 2,20 € together.
        assertEquals("5,70\u00a0€", text(registered, R.id.cta_price));

        ProductConfiguratorActivity parcel = PortoSteps.openProducts("Päckchen");
        assertEquals("Gesamt inkl. MwSt.", text(parcel, R.id.po_configurator_total_text));
    }
}
