package de.peldelia.postmobil.porto.navigation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * interface to navigate between porto and other applications, such as profile or pdf-viewer
 */

public interface PortoNavigator {

    /**
     * Navigation contract for porto screens. Implementations decide whether the target is an
     * activity, a dialog or an external app.
     */
    void openCategoryBrowser(Activity activity);

    void openSmsOverlay(Activity activity, int requestCode);

    void openProductConfiguratorForResult(Activity activity, int requestCode, List<Long> productIds);

    void openProductConfiguratorForProduct(Activity activity, long productConfigID);

    void sendSmsBody(Activity activity, String message);

    void startSync(Context context);

    void openPdf(Context context, String absolutePath);

    void sharePdf(Context context, String path, String uniqueName);

    void showMessage(FragmentActivity activity, int title, int message);

    void showTitledMessage(FragmentActivity activity, int title, int message, int okActionTitle);

    /**
     * Opens the quantity picker for the item: its range runs from minValue to maxValue, with value
     * selected.
     */
    void showSalesDialog(FragmentActivity activity, long emmiId, String productTitle, int minValue, int maxValue, int value);

    /**
     * The result is delivered to the activity under requestCode.
     */
    void openAddonServicesSelector(FragmentActivity activity, long configuredProductId, long[] stampIds, long[] addonEmmiIds, String name, int requestCode);

    void openCountryChooser(FragmentActivity activity, List<Long> availableCountries, String emailAddress);

    void showPdfDownloadError(AppCompatActivity activity);

    void showRatingDialog(AppCompatActivity activity);

    /**
     * Either starts the login flow for a result with requestCodeLoggedIn, or goes straight to
     * checkout.
     */
    void checkoutOrLogin(AppCompatActivity activity, int requestCodeLoggedIn);

    void openCart(Activity currentContext);

    void openSuccess(Activity currentContext, long slot);

    void openWebPage(Activity currentContext, String url);

    /**
     * opens shop
     * @param context context
     */
    void openShop(Context context);

    /**
     * pays the current cart if the user has enough money,
     * otherwise opens the charge dialog
     * @param context activity
     */
    void payOrShowCart(AppCompatActivity context);

    void openTermsAndConditions(Activity activity);

    void openAddressDialog(AppCompatActivity context);

    void openWithdrawalInfo(Activity activity);

    void openRepeatCheckoutDialog(AppCompatActivity activity);

    void openHelp(Activity activity);
}
