package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A received SMS, json holding its "number" and "msg", to be filled into the web page waiting
 * for the code.
 */
public class SmsCodeEvent extends BaseEvent {
    private String json;

    public SmsCodeEvent(String json) {
        tag = 0;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    /**
     * True for the request itself (tag 0).
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }
}
