/*
 * Handles the server reply to a full book sync. On success, insertDBSync140 merges the body into
 * the BOOK and CLASSIFICATION data, and the version it returns decides whether failure or success
 * is reported. A network failure goes straight to sendCloudFileEvent.
 */
package com.belderix.iyd.iydaction.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class BookSyncCallback extends NetCallback {

    final BookSyncAction syncAction;

    BookSyncCallback(BookSyncAction syncAction) {
        this.syncAction = syncAction;
    }

    @Override
    public void onFailure(int statusCode, String body, Throwable e) {
        syncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Response headers, String body) {
        DataManager dataManager = ((IydVenusApp) syncAction.mIydApp).getDataManager();
        IydBaseData bookData = dataManager.getData(DataType.BOOK);
        IydBaseData sortData = dataManager.getData(DataType.CLASSIFICATION);
        int version = syncAction.insertDBSync140(bookData, sortData, body);
        // A negative version means the insert failed; report failure in that case, as
        // BookmarkSyncCallback and NoteSyncCallback do.
        if (version < 0) {
            syncAction.sendCloudFileEvent();
            return;
        }
        // Reached only with a version of zero or more; that version becomes the tracking label, so
        // 3 is sent as "3".
        syncAction.sendCloudSuccessEvent();
        if (version >= 0) {
            EventTracker.trackEvent(VenusActivity.class, "sync", "autosync", "Book140", (version + ""));
        }
    }
}
