/*
 * Handles the server reply to a note upload for a NoteSyncAction. When insertFlag is set,
 * insertDBSync180 merges the body into the BOOK and BOOKMARK data. A true result clears the
 * pending note records and reports success; false reports failure and keeps them.
 */
package com.belderix.iyd.iydaction.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class NoteSyncCallback extends NetCallback {

    final NoteSyncAction syncAction;
    final boolean insertFlag;

    NoteSyncCallback(NoteSyncAction syncAction, boolean insertFlag) {
        this.syncAction = syncAction;
        this.insertFlag = insertFlag;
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
        // Defaults to true, so a callback built with insertFlag false clears the pending notes
        // without reading the body.
        boolean result = true;
        if (insertFlag) {
            result = syncAction.insertDBSync180(bookData, shelfBookmarkData, body);
        }
        if (result) {
            syncAction.deleteSyncNoteDB(bookmarkData);
            syncAction.sendCloudSuccessEvent();
        } else {
            syncAction.sendCloudFileEvent();
        }
    }

}
