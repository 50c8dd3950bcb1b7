package com.belderix.iydtools.utils;

import android.os.SystemClock;

/**
 * Swallows repeated taps.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500L;

    private static long lastClickTime;

    private static final long AD_CLICK_INTERVAL = 3000L;

    private static long lastAdClickTime;

    /**
     * True when the previous call came less than 500 ms ago; each call counts as a click.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean canClick() {
        return !isFastClick();
    }

    /**
     * Lets an ad be clicked once per three seconds: true, and the click counted, when no click
     * was allowed in the last three seconds.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastAdClickTime != 0L && now - lastAdClickTime < AD_CLICK_INTERVAL) {
            return false;
        }
        lastAdClickTime = now;
        return true;
    }
}
