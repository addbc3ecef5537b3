package de.peldelia.postmobil.porto.shutdown;

import android.support.v4.app.FragmentManager;

/**
 * Contract for routing to a Handyporto or a NonDE Shutdown Dialog.
 *
 */
public interface ShutdownDialogRouter
{
    /**
     * Show the Handyporto Shutdown Dialog if applicable.
     *
     * @param fragmentManager to display the shutdown dialog.
     */
    void showDialog(FragmentManager fragmentManager);

    /**
     * Show the Non DE Shutdown Dialog if applicable.
     *
     * @param selectedCountryCode to decide whether to show or not.
     * @param fragmentManager     to display the shutdown dialog.
     */
    void showDialogForCountry(String selectedCountryCode, FragmentManager fragmentManager);
}
