package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Cancels the user's binding of the share platform type (JS cancel_binding) for the screen source; transferData
 * is the JSON {"jsFunc", "url"} of the page to answer.
 */
public class CancelBindPlatformEvent extends BaseEvent {
    public Class<?> source;
    public String type;
    public String transferData;

    public CancelBindPlatformEvent(Class<?> source, String type, String transferData) {
        tag = 0;
        this.source = source;
        this.type = type;
        this.transferData = transferData;
    }
}
