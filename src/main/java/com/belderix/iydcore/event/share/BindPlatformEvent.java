package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Binds the share platform type to the user (JS binding_platform) for the screen source; transferData
 * is the JSON {"jsFunc", "url"} of the page to answer.
 */
public class BindPlatformEvent extends BaseEvent {
    public Class<?> source;
    public String type;
    public String transferData;

    public BindPlatformEvent(Class<?> source, String type, String transferData) {
        tag = 0;
        this.source = source;
        this.type = type;
        this.transferData = transferData;
    }
}
