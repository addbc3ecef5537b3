/*
 * Base for the account screens: it reports MEIN_KONTO as the current navigation tab and gives
 * subclasses the module's injection component.
 */
package de.peldelia.postmobil.meinkonto;

import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.navigation.Navigation.Tab;

public abstract class AbstractMeinKontoActivity extends AbstractToolbarActivity {

    @Override
    protected Tab getCurrentNavigationItem() {
        return Tab.MEIN_KONTO;
    }

    protected MeinKontoComponent getMeinKontoComponent() {
        // This cast throws ClassCastException unless the Application implements
        // MeinKontoComponentProvider.
        return ((MeinKontoComponentProvider) getApplication()).getMeinKontoComponent();
    }
}
