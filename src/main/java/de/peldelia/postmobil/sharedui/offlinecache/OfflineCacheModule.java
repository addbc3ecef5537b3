/*
 * Supplies a new OfflineCacheImpl each time provideOfflineCache is called.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

import javax.inject.Singleton;

public class OfflineCacheModule {

    @Singleton
    OfflineCache provideOfflineCache() {
        return new OfflineCacheImpl();
    }
}
