/*
 * Converts the raw battery level and scale from a battery broadcast into a percentage and shows it
 * on the activity's battery view.
 */
package com.belderix.iydcartoonreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {

    final IydCartoonReaderActivity activity;

    BatteryReceiver(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onReceive(Context context, Intent intent) {
        final int i = intent.getIntExtra("level", 0);
        final int j = intent.getIntExtra("scale", 100);
        // Only a positive level that does not exceed a positive scale is applied. For example,
        // level 45 with scale 50 gives 45*100/50 = 90.
        if (i > 0 && j > 0 && i <= j)
            activity.batteryView.setPower(i * 100 / j);
    }
}
