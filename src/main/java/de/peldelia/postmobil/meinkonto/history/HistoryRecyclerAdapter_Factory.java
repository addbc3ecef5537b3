/*
 * Builds HistoryRecyclerAdapter instances for Dagger, taking the StampDownloader from a provider
 * at creation time.
 */
package de.peldelia.postmobil.meinkonto.history;

import dagger.internal.Factory;
import de.peldelia.postmobil.repository.util.StampDownloader;

import javax.inject.Provider;

public final class HistoryRecyclerAdapter_Factory implements Factory<HistoryRecyclerAdapter> {
    private Provider<StampDownloader> downloadHelperProvider;

    public HistoryRecyclerAdapter_Factory(final Provider<StampDownloader> downloadHelperProvider) {
        this.downloadHelperProvider = downloadHelperProvider;
    }

    public static HistoryRecyclerAdapter_Factory create(final Provider<StampDownloader> downloadHelperProvider) {
        return new HistoryRecyclerAdapter_Factory(downloadHelperProvider);
    }

    @Override
    public HistoryRecyclerAdapter get() {
        // Each call creates a new adapter and asks the provider again, so no adapter is cached
        // here.
        return createInstance();
    }

    public HistoryRecyclerAdapter createInstance() {
        return new HistoryRecyclerAdapter(downloadHelperProvider.get());
    }

    /**
     * Skips the provider and uses the given downloader directly, for callers that already hold
     * one.
     */
    public static HistoryRecyclerAdapter newInstance(final StampDownloader downloadHelper) {
        return new HistoryRecyclerAdapter(downloadHelper);
    }
}
