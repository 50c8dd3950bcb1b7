package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Loads url in the web page whose address contains key, clearing its history first if asked.
 */
public class LoadUrlByKeyEvent extends BaseEvent {
    private String key;
    private String url;
    private boolean clearHistory;

    public LoadUrlByKeyEvent(String key, String url, boolean clearHistory) {
        tag = 0;
        this.key = key;
        this.url = url;
        this.clearHistory = clearHistory;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClearHistory() {
        return clearHistory;
    }

    /**
     * True for the request itself (tag 0).
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }
}
