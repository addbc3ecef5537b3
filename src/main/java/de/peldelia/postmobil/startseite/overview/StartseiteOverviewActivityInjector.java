/*
 * Static helpers that set the activity's injectable fields directly, one setter per dependency.
 * They only work because those fields are not private.
 */
package de.peldelia.postmobil.startseite.overview;

import de.peldelia.postmobil.startseite.shutdown.ShutdownController;
import de.peldelia.postmobil.startseite.navigator.StartseiteNavigator;
import de.peldelia.postmobil.startseite.history.HistoryRecyclerAdapter;

public final class StartseiteOverviewActivityInjector {

    /**
     * The presenter arrives as Object and is cast, so anything that does not implement the
     * overview presenter fails with ClassCastException.
     */
    public static void injectPresenter(StartseiteOverviewActivity activity, Object presenter) {
        activity.presenter = (StartseiteOverviewContract.Presenter) presenter;
    }

    public static void injectHistoryAdapter(StartseiteOverviewActivity activity, HistoryRecyclerAdapter historyRecyclerAdapter) {
        activity.historyAdapter = historyRecyclerAdapter;
    }

    public static void injectNavigator(StartseiteOverviewActivity activity, StartseiteNavigator startseiteNavigator) {
        activity.navigator = startseiteNavigator;
    }

    public static void injectDialogs(StartseiteOverviewActivity activity, ShutdownController controller) {
        activity.dialogs = controller;
    }
}
