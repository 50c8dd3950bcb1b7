package com.belderix.iyd.iydaction.sync;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.exit.ExitReaderEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageData;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.sync.SyncEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

/**
 * The note side of the cloud sync (tag 180): the pending note changes go up, the notes the cloud
 * holds come back onto the shelf's books. Runs in the full sync and when the user leaves the
 * reader asking for its notes to be synced.
 */
public class NoteSyncAction extends BaseAction {

    public NoteSyncAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SyncEvent event) {
        if (event.isRequest() && event.request != null && event.request.syncTag == 180) {
            syncNotes();
        }
    }

    public void onEventBackgroundThread(ExitReaderEvent event) {
        if (event.isRequest() && event.sync) {
            syncNotes();
        }
    }

    private void syncNotes() {
        if (TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
            return;
        }
        IydBaseData syncMarkData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK);
        mIydApp.getNetManager().request(ApiUrls.URL, MessageCode.class, MessageCode.REQUEST_TAG + "180",
                MarkSyncData.params(mIydApp, syncMarkData, 180, 2), new NoteSyncCallback(this, true));
    }

    final boolean insertDBSync180(IydBaseData bookData, IydBaseData markData, String body) {
        return MarkSyncData.insert(bookData, markData, body, 2) >= 0;
    }

    final void deleteSyncNoteDB(IydBaseData syncMarkData) {
        MarkSyncData.deletePending(syncMarkData, 2);
    }

    final void sendCloudSuccessEvent() {
        mEventBus.post(new MessageEvent(new MessageData(true)));
    }

    final void sendCloudFileEvent() {
        mEventBus.post(new MessageEvent(new MessageData(false)));
    }
}
