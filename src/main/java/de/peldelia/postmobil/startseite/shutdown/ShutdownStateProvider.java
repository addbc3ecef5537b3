package de.peldelia.postmobil.startseite.shutdown;

import android.support.v4.app.FragmentManager;

/**
 * Reads the start dialog config and decides which shutdown step applies now.
 */
public interface ShutdownStateProvider {

    /**
     * Shows the dialog depending on the app config stored in {@link StartDialogConfigStore},
     * if necessary at all.
     * @param manager the fragment manager to show the dialog with
     */

    void showStepOne(final FragmentManager manager);

    /**
     * Shows step two specifically.
     *
     * @param manager the fragment manager to show the dialog with
     */
    void showStepTwo(final FragmentManager manager);

    /**
     * True only when step two has started and step three has not.
     */
    boolean isStepTwoActive();

    /**
     * Returns null when no config is stored.
     */
    String getBannerText();
}
