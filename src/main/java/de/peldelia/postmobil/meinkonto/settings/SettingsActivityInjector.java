package de.peldelia.postmobil.meinkonto.settings;

import de.peldelia.postmobil.meinkonto.b.Navigator;

/*
 * injector for the fields of the settings activity
 * */
public final class SettingsActivityInjector {

	/**
	 * Injects {@link MeinKontoSettingsActivity#presenter field}.
	 *
	 * @param activity  the activity which presentation logic is required.
	 * @param presenter instance to be set for activity.
	 */
	public static void injectPresenter(MeinKontoSettingsActivity activity, SettingsContract.SettingsPresenter presenter) {
		// Plain assignment; must run before onCreate reaches presenter.attach.
		activity.presenter = presenter;
	}

    /**
     * Injects {@link MeinKontoSettingsActivity#navigator Navigator} as field.
     *
     * @param activity  the activity which presentation logic is required.
     * @param navigator instance to be set for activity.
     */
    public static void injectNavigator(MeinKontoSettingsActivity activity, Navigator navigator) {
        // Needed before openCustomerAccount is called, which opens the customer account.
        activity.navigator = navigator;
    }
}
