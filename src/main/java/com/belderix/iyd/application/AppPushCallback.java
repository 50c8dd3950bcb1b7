/*
 * Push notification callback that onCreate registers in the main process. It logs each incoming
 * notification and then shows it by calling doNotify.
 */
package com.belderix.iyd.application;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.bugly.crashreport.BuglyLog;

class AppPushCallback implements XGPushNotifactionCallback {
    final IydVenusApp app;

    AppPushCallback(IydVenusApp app) {
        this.app = app;
    }

    @Override
    public void handleNotify(XGNotifaction xGNotifaction) {
        BuglyLog.v("readerTH", "XGPushNotifactionCallback:" + xGNotifaction);
        xGNotifaction.doNotify();
    }
}
