package com.belderix.iydcore.event.sync;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for a cloud sync of request (its sync tag, e.g. 147 for shelf changes).
 */
public class SyncEvent extends BaseEvent {
    public SyncRequest request;

    public SyncEvent(SyncRequest request) {
        tag = 0;
        this.request = request;
    }
}
