/*
 * Assigns the presenter and navigator directly into the activity's package-visible fields, which
 * is why those fields are not private; each method sets one field without checks.
 */
package de.peldelia.postmobil.meinkonto.help_contact;

import de.peldelia.postmobil.meinkonto.b.Navigator;

/**
 * Sets the injected members of {@link MeinKontoHelpContactActivity}.
 */
public final class MeinKontoHelpContactInjector {

    public static void injectPresenter(MeinKontoHelpContactActivity target,
            MeinKontoHelpContactContract.MeinKontoHelpContactPresenter thePresenter) {
        target.presenter = thePresenter;
    }

    public static void injectNavigator(MeinKontoHelpContactActivity target, Navigator theNavigator) {
        target.navigator = theNavigator;
    }
}
