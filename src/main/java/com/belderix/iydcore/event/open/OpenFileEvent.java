package com.belderix.iydcore.event.open;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the downloaded file of the book id.
 */
public class OpenFileEvent extends BaseEvent {
    public String id;

    public OpenFileEvent(String id) {
        tag = 0;
        this.id = id;
    }
}
