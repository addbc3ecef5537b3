/*
 * Resolves remote page URLs to local copies and starts background caching of pages. A lookup first
 * tries the downloaded copy under the app's files directory, then a bundled asset at host plus
 * path, and otherwise falls back to the remote URL. Caching is started only for pages that also
 * exist as assets. Both operations delegate naming and file checks to one WebsiteDownloader built
 * around the application context.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

import android.content.Context;

import java.io.File;

import timber.log.Timber;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

public class OfflineCacheImpl implements OfflineCache {
    private final Context context;
    private final WebsiteDownloader downloader;

    public OfflineCacheImpl() {
        context = new SharedUIComponentSource().getAppComponent().getHost().getApplicationContext();
        downloader = new WebsiteDownloader(context);
    }

    @Override
    public String getCachedUrl(String remoteUrl) {
        String resultUrl;
        String hostAndPath = downloader.getHostAndPath(remoteUrl);
        String cacheFileName = downloader.getCacheFileName(remoteUrl);

        if (downloader.isInCache(remoteUrl)) {
            File cachedFile = new File(context.getFilesDir(), "/offline_cache/" + cacheFileName);
            resultUrl = "file://" + cachedFile.getAbsolutePath();
            Timber.d("File available in local storage: %s", resultUrl);
        } else if (downloader.isInAssets(remoteUrl)) {
            resultUrl = "file:///android_asset/" + hostAndPath;
            Timber.d("File available in assets: %s", resultUrl);
        } else {
            Timber.d("File not available in cache: %s", remoteUrl);
            resultUrl = remoteUrl;
        }

        return resultUrl;
    }

    @Override
    public void cacheWebsite(String url) {
        if (downloader.isInAssets(url)) {
            downloader.download(url);
        } else {
            Timber.e("Website %s not available in assets! Does not qualify for cache!", url);
        }
    }
}
