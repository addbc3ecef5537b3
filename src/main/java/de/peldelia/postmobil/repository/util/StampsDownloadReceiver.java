/*
 * Any broadcast with another action is ignored. For a completion, the download is looked up by the
 * id from the intent, and a SuccessResult is always posted: true with the local uri only for
 * STATUS_SUCCESSFUL.
 */
package de.peldelia.postmobil.repository.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import de.peldelia.postmobil.repository.util.model.StampsDownloadSaveFileFailedEvent;
import de.peldelia.postmobil.repository.util.model.SuccessResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the DownloadManager's completion of a stamp download and posts whether it succeeded, with
 * the downloaded file's uri as the message; a download that did not store its file is also posted
 * as StampsDownloadSaveFileFailedEvent.
 */
public class StampsDownloadReceiver extends BroadcastReceiver {

    private final EventBus eventBus;

    public StampsDownloadReceiver(final EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        // A missing extra gives -1, which matches no download, so nothing is found and failure is
        // posted.
        final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        boolean success = false;
        String fileUri = null;
        final Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // A null cursor, an empty one and any other status all leave success false and the uri
        // null.
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL) {
                success = true;
                fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            // Closed once the values are copied out, so the cursor is not leaked.
            cursor.close();
        }
        eventBus.post(new SuccessResult(success, fileUri));
        // Failure thus sends two events, the negative SuccessResult first.
        if (!success) {
            eventBus.post(new StampsDownloadSaveFileFailedEvent());
        }
    }
}
