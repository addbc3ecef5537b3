/*
 * Carries out each Navigator transition in one of three ways. It starts the component's own
 * activities from intents they build, delegates postage and help to the shared UI
 * ActivityNavigator, or hands plain URLs to the help component's ActionHandler. Fixed pages such
 * as FAQ, data protection, imprint and registration open in the in-app web view activity with a
 * title from resources. Only openPdf builds its intent here, sharing the file through a
 * FileProvider content URI. Apart from the two delegates fetched at construction, the instance
 * holds no state.
 */
package de.peldelia.postmobil.meinkonto.b;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.meinkonto.externalservices.MeinKontoExternalServicesActivity;
import de.peldelia.postmobil.meinkonto.help_contact.MeinKontoHelpContactActivity;
import de.peldelia.postmobil.meinkonto.history.MeinKontoHistoryActivity;
import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.meinkonto.settings.MeinKontoSettingsActivity;
import de.peldelia.postmobil.meinkonto.utils.MeinKontoWebViewActivity;
import de.peldelia.postmobil.meinkonto.utils.PaymentFormBuilder.PsetMode;
import de.peldelia.postmobil.meinkonto.utils.PostmobilAlertDialogFragment;
import de.peldelia.postmobil.sharedui.ActivityNavigator;
import de.peldelia.postmobil.sharedui.actions.ActionHandler;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * {@link Navigator} implementation for handling all type of transitions between all screens
 * within this component
 */
class NavigatorImpl implements Navigator {

    /**
     * Each delegate is looked up once per instance through a fresh SharedUIComponentSource, so it
     * stays fixed for the life of this navigator.
     */
    private final ActivityNavigator sharedScreens =
            new SharedUIComponentSource().getAppComponent().getHost().getNavigator();
    private final ActionHandler webLauncher =
            new SharedUIComponentSource().getHelpComponent().getActionHandler();

    @Inject
    NavigatorImpl() {
    }

    @Override
    public void openHistory( Activity origin ) {
        origin.startActivity(MeinKontoHistoryActivity.createIntent(origin));
    }

    @Override
    public void openPdf(Context origin, String fullPath) {
        Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
        // getApplicationContext gives the application's package name even when origin is some
        // other context; for package a.b the authority becomes a.b.pdfprovider.
        final String fileProvider = origin.getApplicationContext().getPackageName() + ".pdfprovider";
        // getUriForFile throws IllegalArgumentException if fullPath lies outside the paths
        // configured for that provider, and the try below does not cover this call.
        Uri contentUri = FileProvider.getUriForFile(origin, fileProvider, new File(fullPath));
        openPdfIntent.setDataAndType(contentUri, "application/pdf");
        // Without this grant the viewing app could not read the content URI, because it has no
        // access to the file itself.
        openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            origin.startActivity(openPdfIntent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles application/pdf; the error is logged and shown
            // as a long toast instead of propagating.
            Timber.e(e);
            Toast.makeText(origin,
                    AppResources.AppString.mk_checkout_successNoPdfReaderFound,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openPostage(Activity origin) {
        sharedScreens.openPostage(origin);
    }

    @Override
    public void openExternalServices(Activity origin) {
        origin.startActivity(MeinKontoExternalServicesActivity.createIntent(origin));
    }

    @Override
    public void openWebPage(Context origin, String url) {
        webLauncher.openUrl(origin, url);
    }

    @Override
    public void openHelpContact(Activity origin) {
        origin.startActivity(MeinKontoHelpContactActivity.createIntent(origin));
    }

    @Override
    public void dialHotline(Activity origin) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user places the call.
        origin.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse(origin.getString(AppResources.AppString.mk_helpAndContact_hotline_nr_uri))));
    }

    @Override
    public void openFaq(Activity origin) {
        // The title shown in the web view comes from a string resource, while the address is fixed
        // in code.
        origin.startActivity(MeinKontoWebViewActivity.createIntent(
                origin,
                origin.getString(AppResources.AppString.mk_link_FAQ),
                "https://www.mail-service.example/de/d/app/faq.html"
        ));
    }

    @Override
    public void openDataProtection(Activity origin) {
        origin.startActivity(MeinKontoWebViewActivity.createIntent(
                origin,
                origin.getString(AppResources.AppString.mk_link_dataProtection),
                "https://www.mail-service.example/de/d/app/mobile/datenschutz.html"
        ));
    }

    @Override
    public void openImprint(Activity origin) {
        origin.startActivity(MeinKontoWebViewActivity.createIntent(
                origin,
                origin.getString(AppResources.AppString.mk_link_imprint),
                "https://www.mail-service.example/de/f/footer/impressum.html"
        ));
    }

    @Override
    public void openHelp(Activity origin) {
        sharedScreens.openHelp(origin);
    }

    @Override
    public void openSettings(Activity origin) {
        origin.startActivity(MeinKontoSettingsActivity.newIntent(origin));
    }

    @Override
    public void openCustomerAccount(Context origin) {
        // The account, lost-password and payment pages go through the ActionHandler in the same
        // way as openWebPage, each with a fixed address.
        webLauncher.openUrl(origin,
                "https://wallet.mail-service.example/wallet/#/account/customer");
    }

    @Override
    public void openRegistration(Activity origin) {
        // The extra PsetMode.REGISTER argument is what sets this screen apart from the other web
        // view screens opened here.
        origin.startActivity(MeinKontoWebViewActivity.createIntent(
                origin,
                origin.getString(AppResources.AppString.mk_register_title),
                "https://wallet.mail-service.example/wallet/marketplace/enter-registration/",
                PsetMode.REGISTER
        ));
    }

    @Override
    public void openLogin(Activity origin) {
        origin.startActivity(MeinKontoLoginActivity.createIntent(origin));
    }

    @Override
    public void openLostPassword(Activity origin) {
        webLauncher.openUrl(origin,
                "https://wallet.mail-service.example/wallet/#/lost-password/");
    }

    @Override
    public void openPaymentPortal(Context origin) {
        webLauncher.openUrl(origin,
                "https://wallet.mail-service.example/wallet/#!/payment/");
    }

    @Override
    public void showInvalidUrlError(AppCompatActivity activity) {
        PostmobilAlertDialogFragment.showInvalidUrlError(activity);
    }

    @Override
    public void openUrl(Context origin, String url, String title) {
        // Unlike openWebPage, this passes a title and uses the handler's web view method instead
        // of its openUrl.
        webLauncher.openWebView(origin, url, title);
    }
}
