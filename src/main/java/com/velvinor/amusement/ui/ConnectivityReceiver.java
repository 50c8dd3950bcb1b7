package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps AmusementCenterActivity.networkType up to date when the connection changes.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final AmusementCenterActivity activity;

    ConnectivityReceiver(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateNetworkType();
    }
}
