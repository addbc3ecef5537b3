/*
 * Contract for resolving a URL to an offline copy and for caching websites.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

public interface OfflineCache {

    String getCachedUrl(String url);

    void cacheWebsite(String url);
}
