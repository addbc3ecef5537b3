/*
 * Downloads files through the Android DownloadManager into a "stamps" folder under the app's
 * external files directory, and reports where such a file lies and whether it exists. Every path
 * comes from resolveFile, which fills a string resource template with the date and an order
 * string. So a download queued for a date and cipher ends at the path getFilePath gives for the
 * same date and order number. enqueueDownload checks the folder first, then builds the request and
 * keeps the returned id.
 */
package de.peldelia.postmobil.repository.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

import de.peldelia.postmobil.repository.R;

import org.joda.time.format.DateTimeFormat;

public class StampDownloader {
    @NonNull
    private final Context context;
    private long downloadId;
    private DownloadManager downloadManager;

    @Inject
    StampDownloader(@NonNull final Context context) {
        this.context = context;
    }

    // Returns -1 if the stamp directory could not be created.
    public long enqueueDownload(@NonNull final String downloadUrl, @NonNull final Date date,
            @NonNull final String orderCipher, @NonNull final String title, @NonNull final String description) {
        if (!ensureStampDirectory()) {
            return -1;
        }

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id that DownloadManager assigns is kept in downloadId and is also returned to the
        // caller.
        downloadId = downloadManager.enqueue(buildRequest(downloadUrl, date, orderCipher, title, description));

        return downloadId;
    }

    @NonNull
    public String getFilePath(@NonNull final Date date, @NonNull final String orderNumber) {
        return resolveFile(date, orderNumber).getAbsolutePath();
    }

    @NonNull
    private File resolveFile(@NonNull final Date date, @NonNull final String orderNumber) {
        // The date is printed as yyyy-MM-dd in Joda-Time's default time zone; the template decides
        // how it is joined with the order string.
        final String filename = context.getString(R.string.repo_checkout_pdfFilenameTemplate,
                DateTimeFormat.forPattern("yyyy-MM-dd").print(date.getTime()), orderNumber);

        return new File(getStampDirectory(), filename);
    }

    public boolean fileExists(@NonNull final Date date, @NonNull final String orderNumber) {
        return resolveFile(date, orderNumber).exists();
    }
    @NonNull
    private File getStampDirectory() {
        return new File(context.getExternalFilesDir(null), "stamps");
    }

    private boolean ensureStampDirectory() {
        // An existing folder counts as success; mkdir creates only the last level, so it fails if
        // the parent folder is missing.
        return getStampDirectory().exists() || getStampDirectory().mkdir();
    }

    private DownloadManager.Request buildRequest(@NonNull final String downloadUrl, @NonNull final Date date,
            @NonNull final String orderCipher, @NonNull final String title, @NonNull final String description) {
        final DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
        downloadRequest.setTitle(title);
        downloadRequest.setDescription(description);
        // orderCipher fills the order-string slot here, so the destination matches what
        // getFilePath returns for the same date and value.
        downloadRequest.setDestinationUri(Uri.fromFile(resolveFile(date, orderCipher)));

        return downloadRequest;
    }

}
