/*
 * Checks the help and contact screen. The hotline button dials a fixed number. The mail button
 * opens the shared web view with its URL. The FAQ, data-protection and imprint entries open the
 * account web view with a title and a URL. The about entry opens the information screen. A second
 * test switches the telephony shadow to no phone, so the screen has to hide the call button and
 * show the number as text.
 */
package de.peldelia.postmobil.meinkonto.help_contact;

import static de.peldelia.postmobil.meinkonto.AccountSteps.open;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.utils.MeinKontoWebViewActivity;
import de.peldelia.postmobil.sharedui.webview.ShuiWebViewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.gui.information.InformationActivity;

@RunWith(AppTestRunner.class)
public class MeinKontoHelpContactActivityTest {

    @Test
    public void theHotlineDialsAndEachEntryOpensItsPage() {
        Activity help = open(openAccountTab().get(), R.id.mk_link_helpAndContact, MeinKontoHelpContactActivity.class);
        // tap returns the dial Intent straight away, with no dialog in between.
        Intent dial = tap(help, R.id.mk_helpAndContact_callHotlineBtn);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49228000000", dial.getDataString());

        Intent mail = tap(help, R.id.mk_helpAndContact_sendMailBtn);
        // The mail button uses a different web view class from the entries below and passes its
        // URL under "EXTRA_URL" rather than "urlKey".
        assertEquals(ShuiWebViewActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("https://www.postal-service.example/de/service1.html", mail.getStringExtra("EXTRA_URL"));

        assertPage("Häufige Fragen", "https://www.mail-service.example/de/d/app/faq.html", tap(help, R.id.mk_link_FAQ));
        assertPage("Datenschutz", "https://www.mail-service.example/de/d/app/mobile/datenschutz.html",
                tap(help, R.id.mk_link_dataProtection));
        assertPage("Impressum", "https://www.mail-service.example/de/f/footer/impressum.html", tap(help, R.id.mk_link_imprint));
        assertEquals(InformationActivity.class.getName(),
                tap(help, R.id.mk_link_about).getComponent().getClassName());
    }

    @Test
    public void withoutTelephonyTheHotlineNumberIsShownInsteadOfTheCallButton() {
        // Set before the screen opens, so the screen sees a device without telephony from the
        // start.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        Activity help = open(openAccountTab().get(), R.id.mk_link_helpAndContact, MeinKontoHelpContactActivity.class);
        assertEquals(View.GONE, help.findViewById(R.id.mk_helpAndContact_callHotlineBtn).getVisibility());
        TextView number = help.findViewById(R.id.mk_helpAndContact_hotline_nr);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals("Hotline: 0228 000000", number.getText().toString());
    }

    /**
     * The extra keys "title" and "urlKey" must match the ones the screen writes; renaming either
     * side fails this check.
     */
    private static void assertPage(String title, String url, Intent started) {
        assertEquals(MeinKontoWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
        assertEquals(url, started.getStringExtra("urlKey"));
    }
}
