/*
 * Carries out start screen navigation by delegating to two shared services fetched once, when the
 * instance is built: an activity navigator and a help action handler. Opening the history is the
 * one action handled locally, by launching the history screen's intent.
 */
package de.peldelia.postmobil.startseite.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.sharedui.ActivityNavigator;
import de.peldelia.postmobil.sharedui.actions.ActionHandler;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.startseite.history.StartseiteHistoryActivity;
import de.peldelia.postmobil.startseite.model.UserActivityItem;

import javax.inject.Inject;

class StartseiteNavigatorImpl implements StartseiteNavigator {

    /**
     * Resolved at construction, so the shared component must already be available when this class
     * is created.
     */
    private final ActivityNavigator navigator = new SharedUIComponentSource()
            .getAppComponent()
            .getHost()
            .getNavigator();

    private final ActionHandler actionHandler = new SharedUIComponentSource()
            .getHelpComponent()
            .getActionHandler();

    @Inject
    StartseiteNavigatorImpl() {
    }

    @Override
    public void openHistory(Context context) {
        Intent intent = StartseiteHistoryActivity.createIntent(context);
        context.startActivity(intent);
    }

    @Override
    public void openActivityDetails(Activity context, UserActivityItem item) {
        // Each activity type maps to a different target. Product ids open the category browser,
        // shipment ids open the shipment, and other types do nothing.
        switch (item.getType()) {
            case BASISPRODUKT:
                navigator.openCategoryBrowser(context, item.getId());
                break;
            case POSTFINDERITEM:
                // String Format: "LocationID#Type"
                String[] parts = item.getIdParts();
                // The first part must parse as a long and a second part must exist, otherwise this
                // throws; "123#X" opens location 123 with type "X".
                navigator.openLocation(context, Long.valueOf(parts[0]), parts[1]);
                break;
            case SHIPMENTITEM:
                navigator.openShipment(context, item.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void openPorto(Activity activity) {
        navigator.openPostage(activity);
    }

    @Override
    public void onFlagChanged(AppCompatActivity activity) {
        actionHandler.onFlagChanged(activity, true);
    }

    @Override
    public void openLocations(final Activity activity) {
        navigator.openLocations(activity);
    }

    @Override
    public void openFeedback(final Context context) {
        actionHandler.openFeedback(context);
    }

    @Override
    public void openTracking(final Activity activity) {
        navigator.openTracking(activity);
    }
}
