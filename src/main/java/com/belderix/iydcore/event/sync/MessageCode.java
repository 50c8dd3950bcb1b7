package com.belderix.iydcore.event.sync;

/**
 * What a MessageEvent asks to sync: one sync tag (147 shelf changes, 177 sorts, ...) or, with
 * tag 0, every step; manual marks the "sync now" of the settings screen. Its class and
 * REQUEST_TAG also group the sync requests on the net manager.
 */
public class MessageCode {
    public static final String REQUEST_TAG = "TAG_SYNC";

    public int syncTag;
    public boolean manual;

    public MessageCode() {
    }

    public MessageCode(int syncTag) {
        this.syncTag = syncTag;
    }

    public MessageCode(boolean manual) {
        this.manual = manual;
    }
}
