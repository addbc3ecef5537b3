/*
 * Entry point that exposes the OfflineCache held by the component's graph.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

import javax.inject.Singleton;

@Singleton
public interface OfflineCacheComponent {

    OfflineCache getOfflineCache();
}
