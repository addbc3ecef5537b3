/*
 * Drives the add-on selector for a standard letter the way a user reaches it, from the product
 * configurator's add-on button, and checks after each tap which add-on rows still take taps.
 * Robolectric only records the selector's start, so the test builds the selector from that
 * recorded intent and reads its result intent directly. The enabled helper turns the row states
 * into one string such as "[true, false, false]", which each assertion compares in the order of
 * the names passed.
 */
package de.peldelia.postmobil.porto.productconfig;

import static de.peldelia.postmobil.porto.PortoSteps.rows;
import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class AddonSelectionTest {

    /**
     * A standard letter in Germany may carry registered mail (drop-in or signed), signed with a
     * return receipt, or priority, one at a time: each choice leaves only the add-ons that still
     * form one of the letter's combinations enabled.
     */
    @Test
    public void enablesOnlyAddOnsThatFormAValidCombination() {
        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Briefe", "Brief");
        tap(configurator.findViewById(R.id.addon_services_button));
        // The configurator's start of the selector is only recorded, not run, so the selector is
        // built here from the recorded intent to get the extras the configurator passed to it.
        Activity selector = Robolectric.buildActivity(AddonServicesSelectorActivity.class,
                PortoSteps.startedForResult(configurator, AddonServicesSelectorActivity.class).intent).setup().get();
        View addOns = selector.findViewById(R.id.container);
        assertEquals("[true, true, true]", enabled(addOns, "Einschreiben Einwurf", "Rückschein", "Prio"));

        // Choosing drop-in registered mail disables Rückschein and Prio, so only the first of the
        // three stays enabled.
        tap(rows(addOns, "Einschreiben Einwurf").get(0));
        assertEquals("[true, false, false]", enabled(addOns, "Einschreiben Einwurf", "Rückschein", "Prio"));

        // "Keine" clears the registered choice first; the assertion above shows that Prio's row
        // stays disabled while that choice holds.
        tap(rows(addOns, "Keine").get(0));
        // The last "Prio" row is the choosable one, the same row that enabled reads.
        tap(rows(addOns, "Prio").get(rows(addOns, "Prio").size() - 1));
        assertEquals("[false, false, true]", enabled(addOns, "Einschreiben Einwurf", "Rückschein", "Prio"));

        tap(selector.findViewById(R.id.accept));
        // Accepting returns exactly one id in the array, the one left chosen after Prio replaced
        // the registered option.
        assertArrayEquals(new long[] {205}, shadowOf(selector).getResultIntent().getLongArrayExtra("EXTRA_SELECTED_ADDON_SERVICE_IDS"));
    }

    /** Whether the row of each add-on (the last row showing its name) takes taps. */
    private static String enabled(View addOns, String... names) {
        List<Boolean> enabled = new ArrayList<>();
        for (String name : names) {
            List<View> rows = rows(addOns, name);
            // The last row is read because a group title above the choice may show the same name.
            enabled.add(rows.get(rows.size() - 1).isEnabled());
        }
        return enabled.toString();
    }
}
