package com.belderix.iyd.iydaction.sync;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageData;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.sync.SyncEvent;
import com.belderix.iydcore.event.sync.SyncRequest;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.NetworkUtils;

/**
 * Starts the cloud sync a MessageCode asks for, as SyncEvents of its tags: one tag (147 shelf
 * changes, 177 classifications), or the whole sync (classifications, shelf changes with the
 * bookmarks, notes; the user's "sync now" also fetches the cloud shelf, 140). It needs a user id;
 * a sync not asked for by the user runs only as the cloud setting allows (auto: any network,
 * wifi: on wifi only).
 */
public class SyncMasterAction extends BaseAction {

    public SyncMasterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(MessageEvent event) {
        if (!event.isRequest() || event.code == null) {
            return;
        }
        MessageCode code = event.code;
        if (TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, "")) || !NetworkUtils.isNetworkAvailable(mIydApp)) {
            mEventBus.post(new MessageEvent(new MessageData(false)));
            return;
        }
        if (!code.manual && !allowed()) {
            return;
        }
        if (code.syncTag != 0) {
            sync(code.syncTag);
            return;
        }
        sync(177);
        sync(147);
        sync(180);
        if (code.manual) {
            sync(140);
        }
    }

    private boolean allowed() {
        String option = PrefUtil.getString(SPKey.CLOUD_OPTION, "auto");
        if ("auto".equals(option)) {
            return true;
        }
        return "wifi".equals(option) && NetworkUtils.isWifi(mIydApp);
    }

    private void sync(int tag) {
        mEventBus.post(new SyncEvent(new SyncRequest(tag)));
    }
}
