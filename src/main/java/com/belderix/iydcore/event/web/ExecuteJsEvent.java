package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Runs script in the web view showing url.
 */
public class ExecuteJsEvent extends BaseEvent {
    String url;
    String script;

    public ExecuteJsEvent(String url, String script) {
        tag = 0;
        this.url = url;
        this.script = script;
    }

    public String getUrl() {
        return url;
    }

    public String getScript() {
        return script;
    }

    /**
     * True for the request itself (tag 0).
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }
}
