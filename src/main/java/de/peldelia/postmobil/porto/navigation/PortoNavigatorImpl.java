/*
 * Turns each navigation request into one of three things: an activity start, a dialog fragment, or
 * a call on a shared helper. The injected login repository, cart store, checkout and sync trigger
 * are held for the life of the navigator. Two more helpers are taken from
 * `SharedUIComponentSource` when it is built. `checkoutOrLogin` and `payOrShowCart` read state
 * (login status, balance against cart total) to choose their path; every other method forwards its
 * arguments to one destination. The two PDF methods build a content URI the same way through a
 * `FileProvider` and grant the receiving app read access.
 */
package de.peldelia.postmobil.porto.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.dialog.ChargeCheckoutDialog;
import de.peldelia.postmobil.porto.dialog.QuantityPickerDialog;
import de.peldelia.postmobil.porto.dialog.RepeatCheckoutDialog;
import de.peldelia.postmobil.porto.cart.CartActivity;
import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.porto.checkout.success.SuccessActivity;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivity;
import de.peldelia.postmobil.porto.productconfigurator.countrychooser.CountryChooserDialogFragment;
import de.peldelia.postmobil.porto.productconfigurator.smsoverlay.SmsOverlayActivity;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.service.SyncTrigger;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;
import de.peldelia.postmobil.sharedui.ActivityNavigator;
import de.peldelia.postmobil.sharedui.actions.ActionHandler;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.AlertDialogFragment;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * implementation of portonavigator
 */

class PortoNavigatorImpl implements PortoNavigator {

    private final SyncTrigger portoService;
    private final LoginRepository session;
    private final CartStore cartRepository;
    private final PortoCheckout cartService;

    /**
     * Unlike the other fields, this one is non-final and package-visible. It is set once in the
     * constructor to the host navigator of the shared UI app component, and is used for login and
     * the payment portal.
     */
    ActivityNavigator loginDialogs;

    /**
     * Action handler from the shared UI help component; used for opening web pages and related
     * screens.
     */
    private final ActionHandler webNavigator;

    @Inject
    PortoNavigatorImpl(LoginRepository session, CartStore cartRepository, PortoCheckout cartService, SyncTrigger portoService) {

        this.session = session;
        this.cartRepository = cartRepository;
        this.cartService = cartService;
        this.portoService = portoService;

        // Both helpers come from fresh `SharedUIComponentSource` instances rather than injection,
        // so those components must already be reachable when this navigator is constructed.
        loginDialogs = new SharedUIComponentSource().getAppComponent().getHost().getNavigator();
        webNavigator = new SharedUIComponentSource().getHelpComponent().getActionHandler();
    }

    @Override
    public void openCategoryBrowser(Activity activity) {
        activity.startActivity(CategoryBrowserActivity.createIntent(activity));
    }

    @Override
    public void openProductConfiguratorForResult(Activity activity, int requestCode, List<Long> productIds) {
        activity.startActivity(ProductConfiguratorActivity.newIntentForIds(activity, requestCode, productIds));
    }

    @Override
    public void openProductConfiguratorForProduct(Activity activity, long productConfigID) {
            activity.startActivity(ProductConfiguratorActivity.newIntentForConfiguredProduct(activity, productConfigID));
    }

    @Override
    public void openCountryChooser(FragmentActivity activity, List<Long> emmiIDs, String emailAddress) {
        CountryChooserDialogFragment.showDialog(activity, emmiIDs, emailAddress);
    }

    @Override
    public void showSalesDialog(FragmentActivity activity, long emmiId, String productTitle, int minValue, int maxValue, int value) {
        // The fragment tag is the dialog's class name, so the fragment manager can find an
        // existing picker by that tag.
        QuantityPickerDialog.newInstance(emmiId, productTitle, minValue, maxValue, value).show(activity.getSupportFragmentManager(), QuantityPickerDialog.class.getName());
    }

    @Override
    public void openAddonServicesSelector(FragmentActivity activity, long configuredProductId, long[] stampIds, long[] addonEmmiIds, String name, int requestCode) {
        // The outcome comes back to the caller's `onActivityResult` under `requestCode`.
        activity.startActivityForResult(
                AddonServicesSelectorActivity.createIntent(activity, configuredProductId, stampIds,
                        addonEmmiIds, name),
                requestCode);
    }

    @Override
    public void openSmsOverlay(Activity activity, int requestCode) {
        activity.startActivityForResult(SmsOverlayActivity.createIntent(activity), requestCode);
    }

    @Override
    public void sendSmsBody(Activity activity, String message) {
        // The target URI comes from a string resource; the `sms_body` extra carries the prefilled
        // text for the messaging app.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.po_composition_handy_porto_sms_uri)));
        i.putExtra("sms_body", message);
        try { //handle exception if no sms app is installed
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // The failure is only logged; unlike `openPdf`, the user sees no message.
            timber.log.Timber.w(e);
        }
    }

    @Override
    public void startSync(Context context) {
        // Runs the sync trigger's initialize call, which loads the catalogues again.
        portoService.initialize(context);
    }

    @Override
    public void showTitledMessage(FragmentActivity activity, int title, int message, int okAction) {
        AlertDialogFragment.show(activity, title, message, okAction);
    }

    @Override
    public void showMessage(FragmentActivity activity, int title, int message) {
        AlertDialogFragment.show(activity, title, message);
    }

    @Override
    public void openCart(Activity currentContext) {
        Intent intent = CartActivity.newIntent(currentContext);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //closes the activities above an existing cart activity
        currentContext.startActivity(intent);
    }

    @Override
    public void checkoutOrLogin(AppCompatActivity activity, int requestCodeLoggedIn) {
        // Login status is read fresh from the petty cash on every call. When logged out, checkout
        // is not started here; login opens for a result, so the caller gets the outcome under
        // `requestCodeLoggedIn`.
        if (!session.getPettyCash().isLoggedIn()) {
            loginDialogs.openLoginForResult(activity, requestCodeLoggedIn);
        } else {
            activity.startActivity(CheckoutActivity.createIntent(activity));
        }
    }

    @Override
    public void openSuccess(Activity currentContext, long slot) {
        Intent intent = SuccessActivity.createIntent(currentContext, slot);
        currentContext.startActivity(intent);
    }

    @Override
    public void openPdf(Context context, String absolutePath) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the application package name plus `.pdfprovider`. It must match a
        // `FileProvider` declared with that authority whose paths cover the file, or
        // `getUriForFile` throws `IllegalArgumentException`.
        Uri pdfUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".pdfprovider", new File(absolutePath));
        intent.setDataAndType(pdfUri, "application/pdf");
        // Without the read grant the viewer app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to show a PDF, the error is logged and a long toast tells the user.
            timber.log.Timber.w(e);
            Toast.makeText(context, R.string.po_checkout_successNoPdfReaderFound, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showPdfDownloadError(AppCompatActivity activity) {

        AlertDialogFragment.show(activity, R.string.po_checkout_pfd_dl_fail_alert_dialog_title, R.string.po_checkout_pdf_dl_fail_alert_dialog_txt,
                R.string.po_checkout_successDialogDownloadFailedOk);
    }

    @Override
    public void showRatingDialog(AppCompatActivity activity) {
        webNavigator.onFlagChanged(activity, false);
    }

    @Override
    public void sharePdf(Context context, String path, String uniqueName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Uses the same provider authority as `openPdf`, so both share the same `FileProvider`
        // setup.
        Uri pdfUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".pdfprovider", new File(path));
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // A chooser is always shown, titled with `uniqueName` formatted into the share text;
            // if nothing can handle it, the error is only logged.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.po_checkout_successSharePdfTxt, uniqueName)));
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.w(e);
        }
    }

    @Override
    public void openWebPage(Activity currentContext, String url) {
        webNavigator.openUrl(currentContext, url);

    }

    @Override
    public void openShop(Context context) {
        webNavigator.openFeedback(context);
    }

    @Override
    public void openTermsAndConditions(Activity activity){
        webNavigator.openUrl(activity,"https://www.postal.example/terms-and-conditions.html");
    }

    @Override
    public void openWithdrawalInfo(Activity activity) {
        webNavigator.openUrl(activity, "https://www.postal.example/withdrawal-faq.html");
    }

    @Override
    public void openHelp(Activity activity) {
        loginDialogs.openPaymentPortal(activity);
    }

    @Override
    public void payOrShowCart(AppCompatActivity context) {
        // The balance and the cart total are compared in the same units. For example, balance 500
        // and total 580 shows the charge dialog. Balance 580 and total 580 generates the order,
        // because the check is strictly less-than.
        PettyCash account = session.getPettyCash();
        PortoCart cart = cartRepository.getCart();
        int totalPrice = CartPriceCalculator.totalPrice(cart);

        if (account.getBalance() < totalPrice) {
            // Despite its name, `openAddressDialog` shows the charge checkout dialog.
            openAddressDialog(context);
        } else {
            cartService.generateOrder(cart);
        }
    }

    @Override
    public void openAddressDialog(AppCompatActivity context) {
        ChargeCheckoutDialog.showChargeDialog(context);
    }

    @Override
    public void openRepeatCheckoutDialog(AppCompatActivity context) {
        RepeatCheckoutDialog.showRepeatDialog(context);
    }
}
