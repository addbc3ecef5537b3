/*
 * Shows two cart and checkout error dialogs. Each dialog loads its title, message and button
 * labels as strings from the activity's resources and passes them to the inherited showChoice
 * helper, which builds the two-button dialog.
 */
package de.peldelia.postmobil.meinkonto.utils;

import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragment;

/**
 * Holds no state of its own; both entry points are static and need a running AppCompatActivity so
 * that getString can resolve the resources.
 */
public class CartNavigation extends ChoiceDialogFragment {
    /**
     * Function which opens a dialog for the case that the connection failed.
     */
    public static void showConnectionError(AppCompatActivity activity) {

        String title = activity.getString(AppResources.AppString.mk_cart_dialogConnectionTitle);
        String message = activity.getString(AppResources.AppString.mk_cart_dialogConnectionTxt);

        // The positive label comes from the connection dialog's action string, and the negative
        // label from the shared cancel string.
        String positiveButton = activity.getString(AppResources.AppString.mk_cart_dialogConnectionAction);
        String negativeButton = activity.getString(AppResources.AppString.mk_cancel);

        // The last argument is 10 here and 11 in showPdfLoadError, so the two dialogs differ in
        // this value while using the same showChoice call.
        showChoice(activity, title, message, positiveButton, negativeButton, 10);
    }

    /**
     * Function which opens a dialog for the case that loading the PDF failed.
     */
    public static void showPdfLoadError(AppCompatActivity activity) {

        String title = activity.getString(AppResources.AppString.mk_checkout_successLoadPdfFailedDialogTitle);
        String message = activity.getString(AppResources.AppString.mk_checkout_successLoadPdfFailedDialogTxt);

        // Reuses the connection dialog's action text as the positive button, so both dialogs show
        // the same positive label.
        String positiveButton = activity.getString(AppResources.AppString.mk_cart_dialogConnectionAction);
        String negativeButton = activity.getString(AppResources.AppString.mk_cancel);

        showChoice(activity, title, message, positiveButton, negativeButton, 11);
    }
}
