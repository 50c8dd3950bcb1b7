package com.belderix.iydtools.utils;

import android.os.SystemClock;

/**
 * Lets an ad be clicked once per three seconds.
 */
public class NetworkUtils {

    private static final long CLICK_INTERVAL = 3000L;

    private static long lastClickTime;

    /**
     * True, and the click counted, when no click was allowed in the last three seconds.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
