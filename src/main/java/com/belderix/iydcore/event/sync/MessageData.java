package com.belderix.iydcore.event.sync;

/**
 * A finished step of a running sync, reported by a MessageEvent; success tells how it ended.
 */
public class MessageData {
    public boolean success;

    public MessageData(boolean success) {
        this.success = success;
    }
}
