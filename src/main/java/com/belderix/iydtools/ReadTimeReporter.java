package com.belderix.iydtools;

import android.content.Context;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Reports how long a book was read, as a statistic event of category "book", action
 * "read.time", the seconds as value.
 */
public class ReadTimeReporter {

    /**
     * startTime 0 means nothing was started. Only spans strictly between 0 s and 8 h count, as
     * for listening.
     */
    public static void report(Context context, long startTime, String bookName, String bookId, Class<?> page) {
        if (startTime <= 0L) {
            return;
        }
        long seconds = TimeUtil.secondsBetween(startTime, System.currentTimeMillis());
        if (seconds > 0 && seconds < 8 * 3600) {
            EventTracker.onEvent(page, "book", "read.time", bookName, String.valueOf(seconds), bookId, null);
        }
    }
}
