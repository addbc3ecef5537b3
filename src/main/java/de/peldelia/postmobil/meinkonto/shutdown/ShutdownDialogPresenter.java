/*
 * Reads the current LoginDialogConfig and shows at most one ShutdownDialogFragment. Stage 2
 * content is shown when its start date has passed. Otherwise stage 1 content is shown when its
 * start date has passed, and otherwise nothing is shown.
 */
package de.peldelia.postmobil.meinkonto.shutdown;

import android.support.v4.app.FragmentManager;

import de.peldelia.postmobil.repository.logindialog.LoginDialogConfigSource;
import de.peldelia.postmobil.repository.fachklassen.LoginDialogConfig;
import de.peldelia.postmobil.sharedui.shutdown.ShutdownDialogFragment;
import de.peldelia.postmobil.sharedui.shutdown.ShutdownDialogViewModel;

import javax.inject.Inject;

/**
 * Zeigt den Teilabschaltungsdialog anhand der aktuellen LoginDialogConfig an.
 */
public class ShutdownDialogPresenter implements ShutdownDialogPolicy {
    private final LoginDialogConfigSource configRepository;

    @Inject
    ShutdownDialogPresenter(LoginDialogConfigSource configRepository) {
        this.configRepository = configRepository;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        LoginDialogConfig config = configRepository.getLoginDialogConfig();
        // A stage counts as active only with a non-null config and a start date already before
        // now. A null config or a missing date means the stage is inactive, which also keeps the
        // later getters from running on null.
        boolean active1 = config != null
                && config.getActive1Since() != null
                && config.getActive1Since().isBeforeNow();
        boolean active2 = config != null
                && config.getActive2Since() != null
                && config.getActive2Since().isBeforeNow();

        // Stage 2 takes priority, so if both dates are past only the stage 2 dialog with its deep
        // link appears. Example: stage 1 started yesterday and stage 2 starts tomorrow, so active2
        // is false, active1 is true, and the stage 1 dialog is shown.
        if (active2) {
            ShutdownDialogFragment.newInstance(new ShutdownDialogViewModel(
                    config.getDescription2(),
                    config.getLink2Text(),
                    config.getLink2Target(),
                    config.getDeepLinkText(),
                    config.getDeepLinkTarget(),
                    false))
                    .show(fragmentManager, "shutdown_dialog");
        } else if (active1) {
            // The stage 1 dialog carries description and link 1 but passes null for both deep link
            // fields; both stages use the same fragment tag.
            ShutdownDialogFragment.newInstance(new ShutdownDialogViewModel(
                    config.getDescription1(),
                    config.getLink1Text(),
                    config.getLink1Target(),
                    null,
                    null,
                    false))
                    .show(fragmentManager, "shutdown_dialog");
        }
    }
}
