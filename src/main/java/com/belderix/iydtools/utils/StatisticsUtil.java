package com.belderix.iydtools.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * Statistics sent from web pages; see EventTracker. The screen is the event's ref.
 */
public class StatisticsUtil {

    public static void onEvent(Context context, String category, String action, String label) {
        EventTracker.trackEvent(context, category, action, label, null);
    }

    public static void onBookEvent(Context context, String category, String action, String label, String value,
                                   String bookId, String chapterId) {
        EventTracker.onEvent(context, category, action, label, value, bookId, chapterId);
    }

    public static void onEventWithExtra(Context context, String category, String action, String label,
                                        JSONObject extraData) {
        EventTracker.trackStatistic(category, action, label, context.getClass().getSimpleName(), null, null,
                null, null, null, extraData);
    }
}
