package de.peldelia.postmobil.porto;

import android.os.Bundle;

import de.peldelia.postmobil.porto.di.PortoComponent;
import de.peldelia.postmobil.porto.di.PortoComponentProvider;
import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.navigation.Navigation;

/**
 * Base class for each {@link android.app.Activity} within the porto tab.
 */
public abstract class AbstractPortoActivity extends AbstractToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity has finished its own setup before the
        // toolbar is configured.
        setupToolbar();
    }

    /**
     * Returns the porto component; the application object must implement PortoComponentProvider,
     * otherwise the cast throws ClassCastException.
     */
    protected PortoComponent getPortoComponent() {
        return ((PortoComponentProvider) getApplication()).getPortoComponent();
    }

    @Override
    protected Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.PORTO;
    }
}
