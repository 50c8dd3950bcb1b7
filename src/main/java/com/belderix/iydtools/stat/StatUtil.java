package com.belderix.iydtools.stat;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Click statistics under another name; see EventTracker.
 */
public class StatUtil {

    /**
     * A click on the view tagged tag, on the page ref.
     */
    public static void onEvent(String tag, String ref) {
        EventTracker.trackClick(tag, ref);
    }
}
