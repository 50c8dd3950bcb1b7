// Stand-in for Tencent XG push (com.tencent.android.tpush): the hook that sees a notification before it is shown.
package com.tencent.android.tpush;

/**
 * Set with XGPushManager.setNotifactionCallback; calls XGNotifaction.doNotify to show it.
 */
public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction notifaction);
}
