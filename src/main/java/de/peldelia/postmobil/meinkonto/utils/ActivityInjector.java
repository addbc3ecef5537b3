/*
 * Lets the dependency graph fill the activity's package-private fields from outside the class.
 * Each static method assigns one collaborator to the given activity, so these must run before the
 * activity first uses that field.
 */
package de.peldelia.postmobil.meinkonto.utils;

import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.repository.util.NetworkChecker;

public final class ActivityInjector {

    public static void injectConnectivityChecker(MeinKontoWebViewActivity activity, NetworkChecker connectivityChecker) {
        activity.connectivityChecker = connectivityChecker;
    }

    public static void injectErrorDialogs(MeinKontoWebViewActivity activity, Navigator errorDialogs) {
        activity.errorDialogs = errorDialogs;
    }

    public static void injectPresenter(MeinKontoWebViewActivity activity, MeinKontoWebViewContract.MeinKontoWebViewPresenter presenter) {
        activity.presenter = presenter;
    }
}
