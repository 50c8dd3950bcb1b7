/*
 * Handles the server reply to a bookmark upload. When insertFlag is set, insertDBSync179 merges
 * bookmarks from the body into the BOOK and BOOKMARK data. A non-negative version, or no insert at
 * all, clears the pending bookmark sync records and reports success; a negative version reports
 * failure and leaves them.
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

class BookmarkSyncCallback extends NetCallback {

    final BookSyncAction syncAction;
    final boolean insertFlag;
    final boolean autoSync;

    BookmarkSyncCallback(BookSyncAction syncAction, boolean insertFlag, boolean autoSync) {
        this.syncAction = syncAction;
        this.insertFlag = insertFlag;
        this.autoSync = autoSync;
    }

    @Override
    public void onFailure(int statusCode, String body, Throwable e) {
        syncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Response headers, String body) {
        DataManager dataManager = ((IydVenusApp) syncAction.mIydApp).getDataManager();
        IydBaseData bookmarkData = dataManager.getData(DataType.SYNC_BOOKMARK);
        IydBaseData bookData = dataManager.getData(DataType.BOOK);
        IydBaseData shelfBookmarkData = dataManager.getData(DataType.BOOKMARK);
        // Starts at 0, so with insertFlag false the reply counts as a success without the body
        // ever being read.
        int version = 0;
        if (insertFlag) {
            version = syncAction.insertDBSync179(bookData, shelfBookmarkData, body);
        }
        if (version >= 0) {
            syncAction.deleteSyncManualMarkDB(bookmarkData);
            syncAction.sendCloudSuccessEvent();
        } else {
            syncAction.sendCloudFileEvent();
        }
        // Tracking depends only on autoSync, so manual syncs are logged even when the insert
        // failed.
        if (!autoSync) {
            EventTracker.trackEvent(VenusActivity.class, "sync", "autosync", "Sync179", "");
        }
    }

}
