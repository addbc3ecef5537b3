/*
 * Writes dependencies straight into the fields of a ProductConfiguratorActivity, one static method
 * per field, so a caller can fill an activity that already exists.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.porto.shutdown.ShutdownDialogRouter;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;

public final class ProductConfiguratorActivityInjector {
    public static void injectPresenter(final ProductConfiguratorActivity activity,
                                       final Object presenter) {
        // The Object argument is cast to the contract's Presenter, so passing any other type fails
        // with a ClassCastException.
        activity.presenter = (ProductConfiguratorContract.Presenter) presenter;
    }

    public static void injectAnalytics(final ProductConfiguratorActivity activity,
                                         final PortoNavigator analytics) {
        activity.navigator = analytics;
    }

    public static void injectPicasso(final ProductConfiguratorActivity activity,
                                     final Picasso picasso) {
        activity.picasso = picasso;
    }

    public static void injectDialogRouter(final ProductConfiguratorActivity activity,
                                          final ShutdownDialogRouter router) {
        activity.dialogs = router;
    }
}
