package de.peldelia.postmobil.meinkonto.shutdown;

import android.support.v4.app.FragmentManager;

/**
 * Interface zum Anzeigen von Teilabschaltungshinweisen.
 */
public interface ShutdownDialogDisplayer {
    /**
     * Zeigt den Teilabschaltungsdialog an.
     * Eventuell wird kein Dialog angezeigt, da nicht vorhanden.
     * @param fragmentManager Ein FragmentManager.
     */
    void show(FragmentManager fragmentManager);
}
