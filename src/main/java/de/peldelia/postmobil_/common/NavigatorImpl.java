/*
 * Handles screen navigation and titles for the app's activities. Most open methods start the
 * target from the caller and then finish the caller, so the old screen is not left on the back
 * stack. openLoginForResult, openScanner, openHelp, openPaymentPortal, openEPost and openDhl leave
 * the caller running. Title calls go through the activity last passed to setCurrentActivity, while
 * string lookups use the context given at construction.
 */
package de.peldelia.postmobil_.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.MeinKontoComponentProvider;
import de.peldelia.postmobil.meinkonto.pettycash.MeinKontoPettyCashActivity;
import de.peldelia.postmobil.meinkonto.pettycash.login.MeinKontoLoginActivity;
import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.postfinder.map.PostFinderActivity;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.sharedui.ActivityNavigator;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.gui.information.InformationActivity;
import de.peldelia.postmobil_.gui.scanner.NeoScannerActivity;

/**
 * Holds the activity that dialogs and titles are shown in; setCurrentActivity must run before any
 * title or dialog call, as activity stays null until then.
 */
public class NavigatorImpl implements ActivityNavigator {

    /**
     * Holds only the last activity passed to setCurrentActivity, and getActivity hands that same
     * object out.
     */
    private AppCompatActivity activity;
    /**
     * Used only to resolve string resources in setTitleRes.
     */
    private Context context;

    public NavigatorImpl(Context context) {
        this.context = context;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public void setCurrentActivity(AppCompatActivity activity) {
        this.activity = activity;
    }


    /**
     * Resolves the string through the constructor context and then delegates to setTitle, so the
     * same action-bar null check applies.
     */
    public void setTitleRes(int resId) {
        setTitle(context.getString(resId));
    }

    public void setTitle(String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Activities without a support action bar return null here, and the title change is then
        // skipped.
        if (null != actionBar) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void openHome(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, StartseiteOverviewActivity.class));
        fromActivity.finish();
    }

    @Override
    public void openLocations(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, PostFinderActivity.class);
		// CLEAR_TOP reuses a PostFinderActivity already in the task and closes the activities
		// above it, instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        fromActivity.startActivity(intent);
        fromActivity.finish();
    }

    @Override
    public void openCategoryBrowser(Activity fromActivity, String url) {
        // The url argument is not used; the intent carries only the caller as context.
        fromActivity.startActivity(CategoryBrowserActivity.createIntent(fromActivity));
        fromActivity.finish();
    }

    @Override
    public void openPostage(Activity fromActivity) {
        Intent intent = CategoryBrowserActivity.createIntent(fromActivity);
        // NEW_TASK together with CLEAR_TASK empties the existing task before the category browser
        // starts, so Back from it does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fromActivity.startActivity(intent);
        fromActivity.finish();
    }

    @Override
    public void openLocation(Activity fromActivity, long id, String filter) {
        // filter must exactly match a StandortType constant name. valueOf throws
        // IllegalArgumentException for any other text and NullPointerException for null.
        Intent postFinderIntent = PostFinderActivity.createIntent(fromActivity, id, StandortType.valueOf(filter));
        fromActivity.startActivity(postFinderIntent);
        fromActivity.finish();
    }

    @Override
    public void openAccount(Activity fromActivity) {
        Intent accountIntent = MeinKontoPettyCashActivity.createIntent(fromActivity);
        fromActivity.startActivity(accountIntent);
        fromActivity.finish();
    }

    @Override
    public void openLoginForResult(Activity fromActivity, int reqCode) {
        fromActivity.startActivityForResult(MeinKontoLoginActivity.createIntent(fromActivity), reqCode);
    }

    @Override
    public void openPaymentPortal(Activity activity) {
        // The cast requires the Application object to implement MeinKontoComponentProvider. The
        // presenter then opens the portal with the calling activity as context.
        MeinKontoComponentProvider componentProvider = (MeinKontoComponentProvider) activity.getApplication();
        componentProvider.getMeinKontoComponent()
                .getPresenter()
                .openPaymentPortal((Context) activity);
    }

    @Override
    public void openScanner(Activity activity) {
        // The scan result comes back to the caller's onActivityResult under request code 1001.
        activity.startActivityForResult(new Intent(activity, NeoScannerActivity.class), 1001);
    }

    @Override
    public void openShipment(Activity activity, String trackingId) {
        // trackingId must be a decimal number in long range, so "123456" becomes 123456. Any other
        // text throws NumberFormatException before the screen opens.
        Long tid = Long.valueOf(trackingId);
        activity.startActivity(ShipmentSearchActivity.createIntent(activity, tid));
        activity.finish();
    }

    @Override
    public void openTracking(Activity activity) {
        activity.startActivity(ShipmentSearchActivity.createIntent(activity));
        activity.finish();
    }

    @Override
    public void openHelp(Activity activity) {
        Intent intent = new Intent(activity, InformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void openEPost(Activity activity) {
        // The same string resource gives the package name for both the install check and the
        // launch.
        if (PackageUtils.isPackageInstalled(activity, activity.getString(R.string.epost_package_name))) {
            // App is installed. Start its launch activity
            PackageUtils.launchPackage(App.getInstance().getApplicationContext(), R.string.epost_package_name);
        } else {
            // App is not installed. Forward to Google Play
            PackageUtils.openUrl(activity, R.string.epost_url_google_play);
        }
    }

    @Override
    public void openDhl(Activity activity) {
        // Same pattern as openEPost, but launches with the activity as context.
        if (PackageUtils.isPackageInstalled(activity, activity.getString(R.string.dhl_package_name))) {
            // App is installed. Start its launch activity
            PackageUtils.launchPackage(activity, R.string.dhl_package_name);
        } else {
            // App is not installed. Forward to Google Play
            PackageUtils.openUrl(activity, R.string.dhl_url_google_play);
        }
    }


}
