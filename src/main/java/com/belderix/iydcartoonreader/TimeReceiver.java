/*
 * Broadcast receiver that rewrites the footer clock text from activity.getTime() on each broadcast
 * it receives. The intent's contents are ignored.
 */
package com.belderix.iydcartoonreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeReceiver extends BroadcastReceiver {

    final IydCartoonReaderActivity activity;

    TimeReceiver(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onReceive(Context context, Intent intent) {
        activity.footerTime.setText(activity.getTime());
    }
}
