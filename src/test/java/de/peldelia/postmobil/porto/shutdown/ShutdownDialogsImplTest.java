/*
 * Checks the shutdown notices that the configurator shows when SMS payment or a foreign
 * destination is chosen. The notice settings live in AppSettings and are loaded in the background,
 * so each step waits for the stored configuration before the choice that should show or hide a
 * notice. BackendData.replace changes a date field in the backend's data, and a choice uses that
 * change only after the stored configuration has been refreshed, which is why every change needs
 * one choice to load it and another to show the result.
 */
package de.peldelia.postmobil.porto.shutdown;

import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.BackendData;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class ShutdownDialogsImplTest {

    /**
     * The notices come from the stored dialog configuration, which each showing refreshes from
     * the stand-in: the SMS-postage notice shows only once its date has passed; the foreign-country
     * notice shows for a foreign destination.
     */
    @Test
    public void showsTheSmsPostageAndForeignCountryNoticesOnceTheirDatesHavePassed() {
        // AppSettings holds the dialog configurations that the waits below poll.
        AppSettings settings = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getContext();
        ProductConfiguratorActivity configurator = PortoSteps.openProducts("Briefe", "Brief");
        ViewGroup payments = configurator.findViewById(R.id.po_configurator_payment_methods);
        tap(payments.getChildAt(1));
        // Choosing SMS payment loads the configuration; the wait makes sure it is stored before
        // the backend's data is changed.
        Background.until(() -> settings.getHandyportoDialogConfig() != null);
        BackendData.replace("\"2000-01-01\"", "dialog", "handyportoDialog", "activeSinceDate");
        tap(payments.getChildAt(0));
        tap(payments.getChildAt(1));
        // The stored configuration still has the old date here, so no notice appears although the
        // backend's date has already passed.
        assertNull(notice(configurator));
        // Waits until the refresh started by the choice above has stored the new date, which is no
        // longer in the future.
        Background.until(() -> !settings.getHandyportoDialogConfig().getActiveSince().isAfterNow());

        tap(payments.getChildAt(0));
        tap(payments.getChildAt(1));
        assertEquals("Handyporto wird eingestellt.", text(notice(configurator).getView(), R.id.shui_dialog_shutdown_message));
        // Dismissed so the lookup by tag later finds the foreign-country notice, not this one.
        notice(configurator).dismiss();

        BackendData.replace("\"2000-01-01\"", "dialog", "foreignCountryDialog", "activeSinceDate");
        PortoSteps.chooseCountry(configurator, "Frankreich", 0);
        // The first foreign choice loads the configuration; the choice after it is the one whose
        // notice is read.
        Background.until(() -> settings.getForeignCountryDialogConfig() != null);
        PortoSteps.chooseCountry(configurator, "Österreich", 0);
        assertEquals("Briefe ins Ausland können in dieser App bald nicht mehr frankiert werden.",
                text(notice(configurator).getView(), R.id.shui_dialog_shutdown_message));
    }

    /**
     * Finds the shown notice by its fragment tag; the result is null when none is shown.
     */
    private static DialogFragment notice(ProductConfiguratorActivity configurator) {
        return (DialogFragment) configurator.getSupportFragmentManager().findFragmentByTag("shutdown_dialog");
    }
}
