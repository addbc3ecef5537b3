/*
 * Shows the shared shutdown dialog in one of two cases, each driven by a config read from its own
 * source. Each method shows the dialog only when its source returns a config whose activation time
 * has already passed. Otherwise it does nothing. Both build the same kind of view model from the
 * description, link text and link target, and show it under the tag "shutdown_dialog".
 */
package de.peldelia.postmobil.porto.shutdown;

import android.support.v4.app.FragmentManager;

import de.peldelia.postmobil.repository.fachklassen.ForeignCountryDialogConfig;
import de.peldelia.postmobil.repository.fachklassen.HandyportoDialogConfig;
import de.peldelia.postmobil.repository.foreigncountry.ForeignCountryDialogSource;
import de.peldelia.postmobil.repository.handyporto.HandyportoDialogSource;
import de.peldelia.postmobil.sharedui.shutdown.ShutdownDialogFragment;
import de.peldelia.postmobil.sharedui.shutdown.ShutdownDialogViewModel;

import javax.inject.Inject;

/**
 * Default implementation for the {@link ShutdownDialogs}.
 */
public class ShutdownDialogsImpl implements ShutdownDialogs
{
    private final HandyportoDialogSource handyportoRepository;

    private final ForeignCountryDialogSource foreignCountryRepository;

    /**
     * Class: ShutdownDialogsImpl
     * Parameter Injection by Dagger2
     * Creates an Object of type ShutdownDialogsImpl
     *
     * @param handyportoDialogSource {@link HandyportoDialogSource}
     * @param foreignCountryRepository {@link ForeignCountryDialogSource}
     */
    @Inject
    ShutdownDialogsImpl(
        HandyportoDialogSource handyportoDialogSource,
        ForeignCountryDialogSource foreignCountryRepository)
    {
        this.handyportoRepository = handyportoDialogSource;
        this.foreignCountryRepository = foreignCountryRepository;
    }

    @Override
    public void showHandyportoDialog(FragmentManager fragmentManager)
    {
        // The config is fetched from the source on every call, and nothing is cached in this
        // class.
        HandyportoDialogConfig dialogConfig = handyportoRepository.getHandyportoDialog();

        // A null config means there is no dialog. isBeforeNow requires the activation time to lie
        // strictly before the current moment. A config active since an hour ago is shown, and one
        // active from tomorrow stays hidden until then.
        if (dialogConfig != null && dialogConfig.getActiveSince().isBeforeNow())
        {
            ShutdownDialogFragment
                .newInstance(
                    new ShutdownDialogViewModel(
                        dialogConfig.getDescription(),
                        dialogConfig.getLinkText(),
                        dialogConfig.getLinkTarget(),
                        null,
                        null,
                        false))
                .show(fragmentManager, "shutdown_dialog");
        }
    }

    @Override
    public void showForeignCountryDialog(FragmentManager fragmentManager)
    {
        ForeignCountryDialogConfig dialogConfig = foreignCountryRepository.getForeignCountryDialog();
        // This follows the same rule as the Handyporto case: there must be a config, and its
        // activation time must already have passed.
        boolean shouldDialogBeShown = dialogConfig != null && dialogConfig.getActiveSince().isBeforeNow();

        if (shouldDialogBeShown)
        {
            ShutdownDialogFragment
                .newInstance(
                    new ShutdownDialogViewModel(
                        dialogConfig.getDescription(),
                        dialogConfig.getLinkText(),
                        dialogConfig.getLinkTarget(),
                        null,
                        null,
                        false))
                .show(fragmentManager, "shutdown_dialog");
        }
    }
}
