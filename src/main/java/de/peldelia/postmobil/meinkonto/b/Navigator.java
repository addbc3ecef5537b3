/*
 * Declares the screen transitions of the account component as one contract, so callers open other
 * screens, web pages, the dialer or a PDF viewer through an injected implementation instead of
 * building intents themselves.
 */
package de.peldelia.postmobil.meinkonto.b;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Navigator for handling all type of transitions between all screens within this component
 */
public interface Navigator {

    void openHistory( Activity origin );

    /**
     * The implementation turns fullPath into a File, so it must name a local file that the PDF
     * content provider can expose.
     */
    void openPdf(Context origin, String fullPath);

    void openPostage(Activity origin);

    void openExternalServices(Activity origin);

    void openWebPage(Context origin, String url);

    void openHelpContact(Activity origin);

    void dialHotline(Activity origin);

    void openFaq(Activity origin);

    void openDataProtection(Activity origin);

    void openImprint(Activity origin);

    void openHelp(Activity origin);

    void openSettings(Activity origin);

    void openCustomerAccount(Context origin);

    void openRegistration(Activity origin);

    void openLogin(Activity origin);

    void openLostPassword(Activity origin);

    void openPaymentPortal(Context origin);

    void showInvalidUrlError(AppCompatActivity activity);

    void openUrl(Context origin, String url, String title);
}
