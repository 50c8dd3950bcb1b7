package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a recharge screen when its "act" broadcast comes (a finished payment closes the screens
 * that led to it).
 */
public class CloseReceiver extends BroadcastReceiver {

    final Activity activity;
    /** Whether the broadcast came. */
    boolean received;

    public CloseReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received = true;
        activity.finish();
    }
}
