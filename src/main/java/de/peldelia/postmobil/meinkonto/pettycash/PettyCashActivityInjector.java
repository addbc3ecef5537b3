/*
 * Static setters that write a presenter and a navigator into the activity's two injected fields,
 * for code that fills the activity from outside.
 */
package de.peldelia.postmobil.meinkonto.pettycash;

import de.peldelia.postmobil.meinkonto.b.Navigator;

public final class PettyCashActivityInjector {
    /**
     * Replaces any presenter set before, so it has to run before the activity calls
     * presenter.attach.
     */
    public static void injectPresenter(MeinKontoPettyCashActivity meinKontoPettyCashActivity, PettyCashContract.Presenter presenter) {
        meinKontoPettyCashActivity.presenter = presenter;
    }

    public static void injectAccountNavigator(MeinKontoPettyCashActivity meinKontoPettyCashActivity, Navigator navigator) {
        meinKontoPettyCashActivity.accountNavigator = navigator;
    }
}
