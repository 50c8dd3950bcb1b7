/*
 * Runnable that reports the user ID carried by a UserChangeEvent to Bugly. It writes the ID to a
 * verbose BuglyLog line and sets it as the crash-report user ID, so later crash reports carry it.
 */
package com.belderix.iyd.iydaction.user;

import com.belderix.iydcore.event.user.UserChangeEvent;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 将当前用户 ID 上报给 Bugly
 */
class UserIdUpdater implements Runnable {
    final UserChangeAction action;
    final UserChangeEvent event;

    UserIdUpdater(UserChangeAction action, UserChangeEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void run() {
        BuglyLog.v("readerTH", "user=" + event.userId);
        CrashReport.setUserId(event.userId);
    }
}
