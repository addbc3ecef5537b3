package de.peldelia.postmobil.porto.shutdown;

import android.support.v4.app.FragmentManager;

/**
 * Contract for showing a Handyporto or a NonDE Shutdown Dialog.
 */
public interface ShutdownDialogs
{
    /**
     * Show the Handyporto Shutdown Dialog.
     *
     * @param fragmentManager FragmentManager to display the shutdown dialog
     */
    void showHandyportoDialog(FragmentManager fragmentManager);

    /**
     * Show the Non DE Shutdown Dialog if applicable.
     *
     * @param fragmentManager FragmentManager to display the shutdown dialog
     */
    void showForeignCountryDialog(FragmentManager fragmentManager);
}
