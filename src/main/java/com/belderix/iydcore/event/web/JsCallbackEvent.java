package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Answers a JS call of the page url: funcName is the bridge callback, data its result (quoted
 * when needQuote is false); script is a whole JS call to answer with.
 */
public class JsCallbackEvent extends BaseEvent {
    public String url;
    public String funcName;
    public String data;
    public boolean needQuote;
    public String script;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
