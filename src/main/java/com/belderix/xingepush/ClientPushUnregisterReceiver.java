/*
 * Tears down ClientPushReceiver's dynamic registration: on any broadcast it clears the static
 * sPending field and unregisters the stored receiver from the application context.
 */
package com.belderix.xingepush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ClientPushReceiver 内部使用的广播接收器
 */
class ClientPushUnregisterReceiver extends BroadcastReceiver {

    final ClientPushReceiver clientReceiver;

    ClientPushUnregisterReceiver(final ClientPushReceiver aClientReceiver) {
        super();
        clientReceiver = aClientReceiver;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ClientPushReceiver.sPending = null;
        // The null check and the reset to null make a repeat broadcast do nothing, since
        // unregistering a receiver that is no longer registered would throw.
        if (clientReceiver.mRegisteredReceiver != null) {
            context.getApplicationContext().unregisterReceiver(clientReceiver.mRegisteredReceiver);
            clientReceiver.mRegisteredReceiver = null;
        }
    }
}
