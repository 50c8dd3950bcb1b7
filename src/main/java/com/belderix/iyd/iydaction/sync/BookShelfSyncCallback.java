/*
 * Handles the server reply to a shelf-book upload for a BookSyncAction. Any network failure calls
 * sendCloudFileEvent. On success, deleteSyncBookDB runs on the SYNC_BOOK records first. After
 * that, an automatic sync chains the bookmark sync request, while a manual sync reports success
 * and logs a "BookShelf147" tracking event.
 */
package com.belderix.iyd.iydaction.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.sync.MessageData;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class BookShelfSyncCallback extends NetCallback {

    final BookSyncAction syncAction;
    /**
     * True when this upload belongs to an automatic sync chain; the flag is also handed on to the
     * bookmark-sync handler built below.
     */
    final boolean autoSync;

    BookShelfSyncCallback(BookSyncAction syncAction, boolean autoSync) {
        this.syncAction = syncAction;
        this.autoSync = autoSync;
    }

    @Override
    public void onFailure(int statusCode, String body, Throwable e) {
        syncAction.sendCloudFileEvent();
    }

    @Override
    public void onSuccess(int statusCode, Response headers, String body) {
        DataManager dataManager = ((IydVenusApp) syncAction.mIydApp).getDataManager();
        IydBaseData bookData = dataManager.getData(DataType.SYNC_BOOK);
        // Runs on every success, before either branch.
        syncAction.deleteSyncBookDB(bookData);
        if (autoSync) {
            IydBaseData markData = dataManager.getData(DataType.SYNC_BOOKMARK);
            // Chains the next step: the bookmark request is built from the SYNC_BOOKMARK records,
            // and its handler gets the same autoSync flag.
            syncAction.mIydApp.getNetManager().request(ApiUrls.URL, MessageCode.class,
                    MessageCode.REQUEST_TAG, syncAction.getSync179Params(markData), syncAction.getSync179Handler(autoSync));
            syncAction.mEventBus.post(new MessageEvent(new MessageData(true)));
        } else {
            syncAction.sendCloudSuccessEvent();
            EventTracker.trackEvent(VenusActivity.class, "sync", "autosync", "BookShelf147", "");
        }
    }
}
