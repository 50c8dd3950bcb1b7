package com.belderix.iydtools.utils;

import android.os.SystemClock;

/**
 * Swallows repeated taps.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500L;

    private static long lastClickTime;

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
}
