// Stand-in for the NeoReader barcode SDK's ViewfinderListener: the events of a viewfinder view.
package de.norsalin.neoreadersdk;

import android.graphics.Rect;

public interface ViewfinderListener {

    void onError(int code, String message);

    void onLivestreamDecodingSucceeded(Code code);

    void onLivestreamDecodingFailed();

    void onSnapshotDecodingSucceeded(Code code);

    void onSnapshotDecodingFailed();

    void onDecodingRectChanged(Rect rect);

    void onPermissionNotGranted(int errorType);

    void onViewfinderInitialized();
}
