package com.belderix.iydtools.utils;

/**
 * Counts the web pages the app loads.
 */
public class ShelfStat {

    public static void onUrlLoad(String url) {
        EventTracker.trackEvent("IydWebView", "page", "load", url, null);
    }
}
