/*
 * Applies a change of user after a successful UserChangeEvent with a non-empty id. It schedules a
 * UserIdUpdater on the main thread and registers push. When clearData is set, it wipes the book,
 * bookmark, classification and pending-sync tables, the storage root and the sync-version
 * preferences, then re-initialises the shelf. It then refreshes the shelf, writes the user id to a
 * file, posts membership and user-info requests, may start a cloud sync, and announces the new id.
 */
package com.belderix.iyd.iydaction.user;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.velvinor.push.IydPushService;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.book.BookDataChangedEvent;
import com.belderix.iydcore.event.shelf.InitShelfEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.user.MemberVerifyEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.UserIdChangedEvent;
import com.belderix.iydtools.utils.EventStat;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.xingepush.PushUtil;

import java.io.File;
import java.io.IOException;

public class UserChangeAction extends BaseAction {

    public UserChangeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserChangeEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        if (TextUtils.isEmpty(event.userId)) {
            return;
        }
        // Runs the updater 5000 ms later on the main looper; a failure to schedule is only logged
        // and the remaining steps still run.
        try {
            Handler handler = new Handler(mIydApp.getMainLooper());
            handler.postDelayed(new UserIdUpdater(this, event), 5000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Push registration errors are swallowed so the data reset and events below are not
        // skipped.
        try {
            PushUtil.registerIfEnabled(mIydApp, event.userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        IydPushService.start(mIydApp);

        if (event.clearData) {
            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).deleteAllData();
            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).deleteAllData();
            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION).deleteAllData();
            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK).deleteAllData();
            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK).deleteAllData();
            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_SORT).deleteAllData();

            // Clears the storage root's contents; an IOException is only logged and the reset
            // continues.
            try {
                org.zeroturnaround.zip.commons.FileUtils.cleanDirectory(new File(StorageUtil.getStorageRoot()));
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            // The sync version counters are zeroed together with the wiped tables.
            PrefUtil.put(SPKey.SYNC140_VERSION, 0);
            PrefUtil.put(SPKey.SYNC153_VERSION, 0);
            PrefUtil.put(SPKey.SYNC177_VERSION, 0);
            PrefUtil.put(SPKey.SYNC147_VERSION, 0);
            IydBaseApplication.userDataCleared = true;
            PrefUtil.put(SPKey.BUILT_BOOK_VERSION, 0);
            PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, -1);

            // InitShelfEvent is posted only after a wipe; the two refresh events below are posted
            // in both cases.
            mEventBus.post(new InitShelfEvent());
        }

        mEventBus.post(new RefreshShelfEvent());
        mEventBus.post(new BookDataChangedEvent());

        FileUtils.writeUserId(event.userId,StorageUtil.getUserDataPath()+"userId");
        Log.d("tbrook","UserChangeEvent");
        mEventBus.post(new MemberVerifyEvent(event.userId));
        mEventBus.post(new UserInfoEvent());

        // 根据云同步设置决定是否触发同步
        String optionStr = PrefUtil.get(SPKey.CLOUD_OPTION, "auto");
        // With the default "auto" a sync starts on any network, with "wifi" only on Wi-Fi, and any
        // other stored value starts none.
        if (optionStr.equals("auto")) {
            if (NetworkUtils.isNetworkAvailable(mIydApp)) {
                mEventBus.post(new MessageEvent(new MessageCode()));
            }
        } else if (optionStr.equals("wifi")) {
            if (NetworkUtils.isWifi(mIydApp)) {
                mEventBus.post(new MessageEvent(new MessageCode()));
            }
        }

        // The id-changed event comes after the sync decision, and the stats report comes last.
        mEventBus.post(new UserIdChangedEvent(event.userId));

        EventStat.reportUserChange(mIydApp, event.userId);
    }

}
