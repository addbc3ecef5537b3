/*
 * Forwards show requests from the ShutdownDialogDisplayer interface to a ShutdownDialogPolicy,
 * which in this module's wiring is a ShutdownDialogPresenter. It adds no logic of its own.
 */
package de.peldelia.postmobil.meinkonto.shutdown;

import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

/**
 * Anzeige des Hinweisdialogs.
 */
public class ShutdownDialogDelegate implements ShutdownDialogDisplayer {
    private final ShutdownDialogPolicy delegate;

    @Inject
    ShutdownDialogDelegate(ShutdownDialogPolicy delegate) {
        this.delegate = delegate;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        delegate.show(fragmentManager);
    }
}
