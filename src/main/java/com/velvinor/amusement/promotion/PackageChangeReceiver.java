package com.velvinor.amusement.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the system's package broadcasts on to the app centre's screens: an install as
 * "intent.action.iyd.installapp.success", a removal as "intent.action.iyd.removeapp", each with
 * "package" = "package:&lt;name&gt;".
 */
class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                ? "intent.action.iyd.installapp.success" : "intent.action.iyd.removeapp";
        Intent forward = new Intent(action);
        forward.putExtra("package", intent.getDataString());
        context.sendBroadcast(forward);
    }
}
