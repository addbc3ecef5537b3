/*
 * Shows the two steps of the shutdown dialog with a fragment manager.
 */
package de.peldelia.postmobil.startseite.shutdown;

import android.support.v4.app.FragmentManager;

public interface ShutdownController {

    void showStepOne(FragmentManager manager);

    void showStepTwo(FragmentManager manager);
}
