package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens a book a friend sent, from the screen activityClass: the received file sendBookPath, or
 * the store book sendBookId.
 */
public class OpenSendBookEvent extends BaseEvent {
    public Class<?> activityClass;
    public String sendBookId;
    public String sendBookPath;

    public OpenSendBookEvent(Class<?> activityClass, String sendBookId, String sendBookPath) {
        tag = 0;
        this.activityClass = activityClass;
        this.sendBookId = sendBookId;
        this.sendBookPath = sendBookPath;
    }
}
