package de.peldelia.postmobil.meinkonto.pettycash.login;

import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.meinkonto.shutdown.ShutdownDialogDisplayer;

/*
 * injector for the fields of the login activity
 * */
public final class LoginActivityInjector {

	/**
	 * Injects {@link MeinKontoLoginActivity#presenter field}.
	 *
	 * @param activity  the activity which presentation logic is required.
	 * @param presenter instance to be set for activity.
	 */
	public static void injectPresenter(MeinKontoLoginActivity activity, LoginContract.Presenter presenter) {
		// Plain field assignment with no null check; a null presenter fails only when the activity
		// first uses it.
		activity.presenter = presenter;
	}

    /**
     * Injects {@link MeinKontoLoginActivity#accountNavigator Navigator} as field.
     *
     * @param activity  the activity which presentation logic is required.
     * @param navigator instance to be set for activity.
     */
    public static void injectAccountNavigator(MeinKontoLoginActivity activity, Navigator navigator) {
        // Must run before the activity navigates, since the field is read without a guard.
        activity.accountNavigator = navigator;
    }

    /**
     * Injects {@link MeinKontoLoginActivity#sessionNavigator navigator} as field.
     *
     * @param activity  the activity which presentation logic is required.
     * @param navigator instance to be set for activity.
     */
    public static void injectSessionNavigator(MeinKontoLoginActivity activity, ShutdownDialogDisplayer navigator) {
        // The field type is ShutdownDialogDisplayer even though it is named a navigator; keep the
        // types in step.
        activity.sessionNavigator = navigator;
    }

}
