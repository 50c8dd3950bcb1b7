package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Runs script in the web page whose address is url.
 */
public class LoadJsEvent extends BaseEvent {
    public String url;
    public String script;

    public LoadJsEvent(String url, String script) {
        tag = 0;
        this.url = url;
        this.script = script;
    }
}
