package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the user has authorized the share platform type (JS is_authorize) for the screen source; transferData
 * is the JSON {"jsFunc", "url"} of the page to answer.
 */
public class CheckAuthorizeEvent extends BaseEvent {
    public Class<?> source;
    public String type;
    public String transferData;

    public CheckAuthorizeEvent(Class<?> source, String type, String transferData) {
        tag = 0;
        this.source = source;
        this.type = type;
        this.transferData = transferData;
    }
}
