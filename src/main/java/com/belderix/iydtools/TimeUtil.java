package com.belderix.iydtools;

/**
 * Time spans.
 */
public class TimeUtil {

    /**
     * Whole seconds from start to end, both in milliseconds; 1999 ms gives 1.
     */
    public static long secondsBetween(long start, long end) {
        return (end - start) / 1000L;
    }
}
