/*
 * Handles the server reply to a classification (sort) upload. On success, insertDBSync177 writes
 * the body into the local classification data. Only a non-negative returned version leads on: the
 * pending sort records are deleted, the version is tracked, and syncBookToSort is called with the
 * shelf DAO and book list captured at construction. A negative version ends the callback with
 * neither a success nor a failure event.
 */
package com.belderix.iyd.iydaction.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.ClassificationData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.net.NetCallback;

import java.util.List;

import okhttp3.Response;

class BookSortSyncCallback extends NetCallback {

    final BookSyncAction syncAction;
    final BookClassification shelfDao;
    /**
     * Raw list passed through unchanged to syncBookToSort.
     */
    final List bookList;

    BookSortSyncCallback(BookSyncAction syncAction, BookClassification shelfDao, List bookList) {
        this.syncAction = syncAction;
        this.shelfDao = shelfDao;
        this.bookList = bookList;
    }

    @Override
    public void onFailure(int statusCode, String body, Throwable e) {
        syncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Response headers, String body) {
        DataManager dataManager = ((IydVenusApp) syncAction.mIydApp).getDataManager();
        IydBaseData bookData = dataManager.getData(DataType.SYNC_BOOK);
        IydBaseData sortData = dataManager.getData(DataType.SYNC_SORT);
        ClassificationData classificationData = (ClassificationData) dataManager.getData(DataType.CLASSIFICATION);
        int version = syncAction.insertDBSync177(classificationData, bookData, body);
        if (version >= 0) {
            syncAction.deleteSyncSortDB(sortData);
            // The version is logged as text; for example, version 5 is sent as the label "5".
            EventTracker.trackEvent(VenusActivity.class, "sync", "autosync", "BookSort177", (version + ""));
            syncAction.syncBookToSort(bookData, classificationData, shelfDao, bookList);
        }
    }
}
