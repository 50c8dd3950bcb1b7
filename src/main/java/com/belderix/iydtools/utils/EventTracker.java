package com.belderix.iydtools.utils;

import com.belderix.iydtools.event.StatisticEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns what the user does into statistic events. Each call posts one StatisticEvent on the
 * event bus, where StatisticAction checks, queues and uploads it. The source of a call (a
 * screen, a fragment, a class or a page name) becomes the event's ref: a class by its simple
 * name, a String as it is.
 * <p>
 * A click on a tagged view is category "click", action "click", label the view's tag. A page
 * shown is category "page", action "show", with the page's tagged views as the view object.
 */
public class EventTracker {

    private static String refOf(Object source) {
        if (source == null) {
            return "";
        }
        if (source instanceof String) {
            return (String) source;
        }
        if (source instanceof Class) {
            return ((Class<?>) source).getSimpleName();
        }
        return source.getClass().getSimpleName();
    }

    private static void post(String category, String action, String label, String ref, String value,
                             String bookId, String chapterId, String baseOn, JSONObject view, JSONObject extraData) {
        StatisticEvent event = new StatisticEvent(category, action, label, ref, value, bookId, chapterId);
        event.baseOn = baseOn;
        event.view = view == null ? null : view.toString();
        event.extraData = extraData == null ? null : extraData.toString();
        EventBus.getDefault().post(event);
    }

    private static void post(String category, String action, String label, String ref, String value,
                             String bookId, String chapterId) {
        post(category, action, label, ref, value, bookId, chapterId, null, null, null);
    }

    // Clicks: (source, tag) or (tag, ref).

    public static void click(Object source, String tag) {
        post("click", "click", tag, refOf(source), null, null, null);
    }

    public static void trackClick(Object source, String tag) {
        click(source, tag);
    }

    public static void trackClick(String tag, String ref) {
        click(ref, tag);
    }

    public static void onEvent(Object source, String tag) {
        click(source, tag);
    }

    public static void logEvent(Object source, String tag) {
        click(source, tag);
    }

    public static void track(Object source, String tag) {
        click(source, tag);
    }

    public static void track(String tag, String ref) {
        click(ref, tag);
    }

    public static void trackEvent(Object source, String tag) {
        click(source, tag);
    }

    public static void trackEvent(String tag, String ref) {
        click(ref, tag);
    }

    public static void trackAction(Object source, String tag) {
        click(source, tag);
    }

    public static void trackAction(String tag, String ref) {
        click(ref, tag);
    }

    public static void trackFragmentClick(Object source, String tag) {
        click(source, tag);
    }

    public static void trackItemClick(Object source, String tag) {
        click(source, tag);
    }

    public static void trackItemClick(String tag, String ref) {
        click(ref, tag);
    }

    public static void trackKey(String tag, String ref) {
        click(ref, tag);
    }

    public static void trackChapterClick(String tag, String ref) {
        click(ref, tag);
    }

    // Page shows: (source, the page's tagged views).

    public static void trackPage(Object source, Map<?, ?> itemMap) {
        String ref = refOf(source);
        JSONObject view = new JSONObject();
        try {
            view.put("id", ref);
            JSONArray contain = new JSONArray();
            if (itemMap != null) {
                for (Object tag : itemMap.values()) {
                    contain.put(String.valueOf(tag));
                }
            }
            view.put("contain", contain);
        } catch (JSONException e) {
            Logger.e(e);
        }
        post("page", "show", ref, ref, null, null, null, null, view, null);
    }

    public static void trackItems(Object source, Map<?, ?> itemMap) {
        trackPage(source, itemMap);
    }

    public static void trackMap(Object source, Map<?, ?> itemMap) {
        trackPage(source, itemMap);
    }

    public static void trackPageShow(Object source, Map<?, ?> itemMap) {
        trackPage(source, itemMap);
    }

    public static void trackItemMap(Object source, Map<?, ?> itemMap) {
        trackPage(source, itemMap);
    }

    public static void reportItemMap(Object source, Map<?, ?> itemMap) {
        trackPage(source, itemMap);
    }

    public static void trackEvent(Object source, Map<?, ?> itemMap) {
        trackPage(source, itemMap);
    }

    /**
     * A web page's own view object, as the page script reported it.
     */
    public static void trackView(String label, String action, String ref, JSONObject view) {
        post("page", action, label, ref, null, null, null, null, view, null);
    }

    public static void trackPageStats(String label, String action, String ref, JSONObject pageStats) {
        trackView(label, action, ref, pageStats);
    }

    // Named events: (source, category, action, label[, value]).

    public static void trackEvent(Object source, String category, String action, String label, String value) {
        post(category, action, label, refOf(source), value, null, null);
    }

    public static void track(Object source, String category, String action, String label, String value) {
        trackEvent(source, category, action, label, value);
    }

    public static void trackPreference(Object source, String category, String action, String label, String value) {
        trackEvent(source, category, action, label, value);
    }

    public static void trackClassData(Object source, String category, String action, String label, String value) {
        trackEvent(source, category, action, label, value);
    }

    public static void track(Object source, String category, String action, String label) {
        trackEvent(source, category, action, label, null);
    }

    public static void recordEvent(Object source, String category, String action, String label) {
        trackEvent(source, category, action, label, null);
    }

    /**
     * (source, action, label) in category "event".
     */
    public static void track(Object source, String action, String label) {
        trackEvent(source, "event", action, label, null);
    }

    public static void track(String action, String label, String ref) {
        trackEvent(ref, "event", action, label, null);
    }

    public static void trackEvent(Object source, String action, String label) {
        track(source, action, label);
    }

    public static void trackClassEvent(Object source, String action, String label) {
        track(source, action, label);
    }

    public static void trackAction(Object source, String label, String action) {
        track(source, action, label);
    }

    // Book events.

    /**
     * Time spent with a book, e.g. ("listen", bookId, "10" seconds, chapterId).
     */
    public static void trackAction(Object source, String action, String bookId, String value, String chapterId) {
        post("book", action, bookId, refOf(source), value, bookId, chapterId);
    }

    public static void onEvent(Object source, String category, String action, String label, String value,
                               String bookId, String chapterId) {
        post(category, action, label, refOf(source), value, bookId, chapterId);
    }

    /**
     * As onEvent, with first marking the first chapter read since the book was opened.
     */
    public static void onEvent(Object source, String category, String action, String label, String value,
                               String bookId, String chapterId, boolean first) {
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("first", first);
        } catch (JSONException e) {
            Logger.e(e);
        }
        post(category, action, label, refOf(source), value, bookId, chapterId, null, null, extraData);
    }

    public static void track(Object source, String category, String action, String label, String value,
                             String bookId, String chapterId, boolean first) {
        onEvent(source, category, action, label, value, bookId, chapterId, first);
    }

    /**
     * Every field as a page script sent it.
     */
    public static void trackStatistic(String category, String action, String label, String ref, String baseOn,
                                      String value, String bookId, String chapterId, JSONObject view,
                                      JSONObject extraData) {
        post(category, action, label, ref, value, bookId, chapterId, baseOn, view, extraData);
    }
}
