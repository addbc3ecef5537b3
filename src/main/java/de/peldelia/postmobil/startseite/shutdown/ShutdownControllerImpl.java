package de.peldelia.postmobil.startseite.shutdown;

import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

/**
 * Thin delegate that forwards every call to the injected ShutdownStateProvider, which holds all of
 * the date logic.
 */
public class ShutdownControllerImpl implements ShutdownController {

    private final ShutdownStateProvider stateProvider;

    @Inject
    ShutdownControllerImpl(final ShutdownStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    /**
     * Shows the dialog depending on the app config stored in {@link StartDialogConfigStore},
     * if necessary at all.
     *
     * @param manager the fragment manager to show the dialog with
     */

    @Override
    public void showStepOne(final FragmentManager manager) {
        // Whether anything is shown is decided entirely by the state provider.
        stateProvider.showStepOne(manager);
    }

    /**
     * Shows step two specifically.
     *
     * @param manager the fragment manager to show the dialog with
     */
    @Override
    public void showStepTwo(final FragmentManager manager) {
        // The provider throws IllegalStateException if step two is not active, so callers should
        // check isStepTwoActive first.
        stateProvider.showStepTwo(manager);
    }
}
