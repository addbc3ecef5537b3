/*
 * Decides which shutdown dialog step to show from the start dialog config in the store, and
 * records when a dialog was last opened. The config holds three start dates. Step three wins once
 * it has begun, step one shows at most once per calendar day between its start and step two's
 * start, and step two is shown only on explicit request. Every dialog goes through showDialog,
 * which writes the opening time back to the store before showing the fragment, so later calls see
 * it.
 */
package de.peldelia.postmobil.startseite.shutdown;

import android.support.v4.app.FragmentManager;

import de.peldelia.postmobil.repository.dialog.StartDialogConfigStore;
import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;
import de.peldelia.postmobil.sharedui.shutdown.ShutdownDialogFragment;
import de.peldelia.postmobil.sharedui.shutdown.ShutdownDialogViewModel;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class ShutdownStateProviderImpl implements ShutdownStateProvider {

    private final StartDialogConfigStore configStore;

    @Inject
    ShutdownStateProviderImpl(final StartDialogConfigStore configStore) {
        this.configStore = configStore;
    }

    /**
     * Shows the dialog depending on the app config stored in {@link StartDialogConfigStore},
     * if necessary at all.
     *
     * @param manager the fragment manager to show the dialog with
     */

    @Override
    public void showStepOne(final FragmentManager manager) {
        StartDialogConfig config = configStore.getStartDialogConfig();
        if (config != null) {
            // Today's midnight in the default time zone; a last opening before it means the dialog
            // has not yet been shown today.
            DateTime currentDate = DateTime.now().withTime(LocalTime.MIDNIGHT);
            DateTime lastOpenedDate = config.getLastOpened();

            // show step one:
            // (now is after active1 start date) and (now is before active2 start date or active2 is null)
            // and dialog was not opened today
            boolean shouldShowStep1 = (config.getActive1Since() != null && config.getActive1Since().isBeforeNow()) &&
                    (config.getActive2Since() == null || config.getActive2Since().isAfterNow())
                    && // dialog hasn't been opened today
                    (lastOpenedDate == null || lastOpenedDate.isBefore(currentDate));

            // Step three ignores the once-a-day check, so it appears on every call once its date
            // has passed. Example: a last opening today at 09:00 is not before today's midnight,
            // so step one is skipped, but step three would still show.
            boolean shouldShowStep3 = config.getActive3Since() != null && config.getActive3Since().isBeforeNow();

            if (shouldShowStep3) {
                showDialog(manager, config, createStepThreeViewModel(config));
            } else if (shouldShowStep1) {
                showDialog(manager, config, createStepOneViewModel(config));
            }
        }
    }

    private ShutdownDialogViewModel createStepThreeViewModel(StartDialogConfig config) {
        return new ShutdownDialogViewModel(config.getDescription3(), config.getLink3Text(), config.getLink3Target(),
                config.getDeepLinkText(), config.getDeepLinkTarget(), true);
    }

    private ShutdownDialogViewModel createStepOneViewModel(StartDialogConfig config) {
        // Step one has no deep link and passes false where step three passes true.
        return new ShutdownDialogViewModel(config.getDescription1(), config.getLink1Text(), config.getLink1Target(),
                null, null, false);
    }

    /**
     * Shows step two specifically.
     *
     * @param manager the fragment manager to show the dialog with
     */
    @Override
    public void showStepTwo(final FragmentManager manager) {
        StartDialogConfig config = configStore.getStartDialogConfig();
        // Precondition: a config must exist, and step two's start must be unset or already
        // reached; a future start throws.
        if (config == null || (config.getActive2Since() != null && config.getActive2Since().isAfterNow())) {
            throw new IllegalStateException("This method should not be called unless step 2 is active.");
        }
        showDialog(manager, config, new ShutdownDialogViewModel(config.getDescription2(), config.getLink2Text(),
                config.getLink2Target(), config.getDeepLinkText(), config.getDeepLinkTarget(), false));
    }

    private void showDialog(final FragmentManager manager, final StartDialogConfig config, final ShutdownDialogViewModel viewModel) {
        // The stored time is the real current time, not midnight, so on later calls it compares as
        // today against the midnight cut-off.
        config.setLastOpened(DateTime.now());
        configStore.setStartDialogConfig(config);
        ShutdownDialogFragment dialog = ShutdownDialogFragment.newInstance(viewModel);
        dialog.show(manager, "shutdown_dialog");
    }

    @Override
    public boolean isStepTwoActive() {
        StartDialogConfig config = configStore.getStartDialogConfig();
        if (config != null) {
            // True only between step two's start and step three's start; a missing date counts as
            // not started.
            boolean isActive2 = config.getActive2Since() != null && config.getActive2Since().isBeforeNow();
            boolean isStep3Active = config.getActive3Since() != null && config.getActive3Since().isBeforeNow();
            return isActive2 && !isStep3Active;
        }
        return false;
    }

    @Override
    public String getBannerText() {
        StartDialogConfig config = configStore.getStartDialogConfig();
        if (config != null) {
            return config.getBannerText();
        }
        return null;
    }
}
