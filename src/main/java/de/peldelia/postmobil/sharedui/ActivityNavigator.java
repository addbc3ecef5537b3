/*
 * Defines navigation operations: opening the app's main screens, opening category browsing or a
 * shipment from a string link, showing a location by id and name, and starting login for a result
 * under a request code. AbstractBaseActivity calls setCurrentActivity on every resume and the tab
 * operations from its bottom bar.
 */
package de.peldelia.postmobil.sharedui;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public interface ActivityNavigator {

    void openHome(Activity activity);

    void openTracking(Activity activity);

    void openPostage(Activity activity);

    void openLocations(Activity activity);

    void setCurrentActivity(AppCompatActivity activity);

    void openScanner(Activity activity);

    void openHelp(Activity activity);

    void openPaymentPortal(Activity activity);

    void openEPost(Activity activity);

    void openAccount(Activity activity);

    void openDhl(Activity activity);

    void openCategoryBrowser(Activity activity, String deellinkUrl);

    void openLocation(Activity activity, long id, String name);

    void openLoginForResult(Activity activity, int requestCode);

    void openShipment(Activity activity, String deellinkUrl);
}
