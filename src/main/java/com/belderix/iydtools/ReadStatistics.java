package com.belderix.iydtools;

import android.content.Context;

/**
 * Reading time under another name; see ReadTimeReporter. Local books are known by their path.
 */
public class ReadStatistics {

    public static void record(Context context, long startTime, String bookName, String bookPath, Class<?> page) {
        ReadTimeReporter.report(context, startTime, bookName, bookPath, page);
    }
}
