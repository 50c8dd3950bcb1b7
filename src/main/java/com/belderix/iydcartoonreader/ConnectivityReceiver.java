package com.belderix.iydcartoonreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Network changes: the reader decides again whether pictures load (Wi-Fi) or wait for the
 * user's consent (mobile data), and the footer's network icon follows.
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final IydCartoonReaderActivity activity;

    ConnectivityReceiver(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onReceive(Context context, Intent intent) {
        activity.updateNetworkState();
        activity.updateNetIcon();
    }
}
