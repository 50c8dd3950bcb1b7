package com.belderix.iydcore.event.sync;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for a cloud sync: with a MessageCode (the sync tag to run, or all), or reports a finished
 * step with MessageData.
 */
public class MessageEvent extends BaseEvent {
    public MessageCode code;
    public MessageData data;

    public MessageEvent(MessageCode code) {
        tag = 0;
        this.code = code;
    }

    public MessageEvent(MessageData data) {
        tag = 1;
        this.data = data;
    }
}
