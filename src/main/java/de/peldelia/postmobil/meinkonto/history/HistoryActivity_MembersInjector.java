/*
 * Sets each dependency of MeinKontoHistoryActivity by assigning it straight to the activity's
 * field, with one static method per field. The caller supplies the already built instances, and
 * the fields must stay visible to this package for these assignments to compile.
 */
package de.peldelia.postmobil.meinkonto.history;

import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.repository.util.StampDownloader;
import de.peldelia.postmobil.repository.util.StampsDownloadReceiver;

public final class HistoryActivity_MembersInjector {
    /**
     * Each injector only assigns: it keeps no state, does no null check and can be called in any
     * order, so a field stays null until its own method runs.
     */
    public static void injectNavigator(
            final MeinKontoHistoryActivity instance, final Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPresenter(
            final MeinKontoHistoryActivity instance, final HistoryContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDownloadReceiver(
            final MeinKontoHistoryActivity instance,
            final StampsDownloadReceiver downloadReceiver) {
        instance.downloadReceiver = downloadReceiver;
    }

    public static void injectDownloadHelper(
            final MeinKontoHistoryActivity instance, final StampDownloader downloadHelper) {
        instance.downloadHelper = downloadHelper;
    }

    public static void injectAdapter(
            final MeinKontoHistoryActivity instance, final HistoryRecyclerAdapter adapter) {
        instance.adapter = adapter;
    }
}
