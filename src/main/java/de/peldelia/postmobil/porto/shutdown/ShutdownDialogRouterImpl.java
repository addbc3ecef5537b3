package de.peldelia.postmobil.porto.shutdown;

import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

/**
 * Default implementation for the {@link ShutdownDialogRouter}.
 */
public class ShutdownDialogRouterImpl implements ShutdownDialogRouter
{
    private final ShutdownDialogs dialogs;

    /**
     * Class: ShutdownDialogRouterImpl
     * Parameter Injection by Dagger2
     * Creates an Object of type ShutdownDialogRouterImpl
     *
     * @param dialogs {@link ShutdownDialogs}
     */
    @Inject
    ShutdownDialogRouterImpl(ShutdownDialogs dialogs)
    {
        this.dialogs = dialogs;
    }

    @Override
    public void showDialog(FragmentManager fragmentManager)
    {
        dialogs.showHandyportoDialog(fragmentManager);
    }

    @Override
    public void showDialogForCountry(String selectedCountryCode, FragmentManager fragmentManager)
    {
        // Case-insensitive check: the foreign country dialog is skipped only for "deu"; null or
        // any other code shows it.
        if ("deu".equalsIgnoreCase(selectedCountryCode))
        {
            return;
        }

        dialogs.showForeignCountryDialog(fragmentManager);
    }
}
