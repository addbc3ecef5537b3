/*
 * Assigns already-built dependencies straight into the activity's package-visible fields, covering
 * the same two fields that the activity marks with @Inject.
 */
package de.peldelia.postmobil.meinkonto.externalservices;

import de.peldelia.postmobil.meinkonto.b.Navigator;

/**
 * Injector for members of {@link MeinKontoExternalServicesActivity}
 */
public final class ExternalServicesInjector {

    public static void injectNavigator(MeinKontoExternalServicesActivity activity, Navigator navigator) {
        activity.navigator = navigator;
    }

    public static void injectPresenter(MeinKontoExternalServicesActivity activity, ExternalServicesContract.ExternalServicesPresenter presenter) {
        activity.presenter = presenter;
    }
}
