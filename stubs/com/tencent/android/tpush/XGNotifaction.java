// Stand-in for Tencent XG push (com.tencent.android.tpush): a notification waiting to be shown.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * One built notification; doNotify posts it to the status bar under its id.
 */
public class XGNotifaction {

    private final Context context;
    private final int id;
    private final Notification notification;

    XGNotifaction(Context context, int id, Notification notification) {
        this.context = context;
        this.id = id;
        this.notification = notification;
    }

    public void doNotify() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    @Override
    public String toString() {
        return "XGNotifaction[id=" + id + "]";
    }
}
