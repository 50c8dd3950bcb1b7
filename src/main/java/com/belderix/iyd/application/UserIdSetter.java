/*
 * Runnable that initCrashReport posts with a delay on the main looper. When it runs, it logs the
 * user id and passes it to the crash reporter.
 */
package com.belderix.iyd.application;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

class UserIdSetter implements Runnable {
    final IydVenusApp app;
    final String userId;

    UserIdSetter(IydVenusApp app, String userId) {
        this.app = app;
        this.userId = userId;
    }

    @Override
    public void run() {
        BuglyLog.v("readerTH", "user=" + userId);
        CrashReport.setUserId(userId);
    }
}
