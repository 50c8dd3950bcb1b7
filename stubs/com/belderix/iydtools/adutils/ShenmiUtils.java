// Stand-in for the Shenmi ad SDK helpers.
package com.belderix.iydtools.adutils;

import android.content.Context;

import com.belderix.iydtools.utils.Logger;

/**
 * Stands in for the Shenmi ad SDK helpers. A cached Shenmi ad is valid until the time (in
 * milliseconds) stored under "shenmi_expire" in the ad cache; nothing stores one here, so no
 * Shenmi ad is ever valid. Reports are only logged.
 */
public class ShenmiUtils {

    public static boolean isValid(Context context) {
        long expire = 0;
        try {
            expire = Long.parseLong(AdCache.getString(context, "shenmi_expire", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() < expire;
    }

    public static void report(Context context, String action) {
        Logger.i("ADAD", "shenmi report " + action);
    }

    public static void reportAction(Context context, String action) {
        Logger.i("ADAD", "shenmi action " + action);
    }
}
