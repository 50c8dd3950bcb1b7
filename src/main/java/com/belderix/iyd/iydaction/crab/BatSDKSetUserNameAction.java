package com.belderix.iyd.iydaction.crab;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.UserIdChangedEvent;
import com.belderix.iydtools.event.UserIdEvent;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Names the user in the crash reports: the user id the app starts with, and each new one, is
 * kept as the crash reports' "userName".
 */
public class BatSDKSetUserNameAction extends BaseAction {

    public BatSDKSetUserNameAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserIdEvent event) {
        setUserName(event.userId);
    }

    public void onEventBackgroundThread(UserIdChangedEvent event) {
        setUserName(event.userId);
    }

    private void setUserName(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            CrashReport.putUserData(mIydApp, "userName", userId);
        }
    }
}
