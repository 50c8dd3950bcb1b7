package com.belderix.iydcore.event.webview;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reloads the web page shown at position (the web fragment's tag).
 */
public class RefreshWebViewEvent extends BaseEvent {
    public String position;

    public RefreshWebViewEvent(String position) {
        tag = 0;
        this.position = position;
    }

    /**
     * True for the request itself (tag 0).
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }
}
