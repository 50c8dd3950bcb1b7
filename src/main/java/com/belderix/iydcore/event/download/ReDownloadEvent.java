package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads the book bookId again from address; the download's replies are posted as eventName
 * for the screen clsName.
 */
public class ReDownloadEvent extends BaseEvent {
    public String bookId;
    public String address;
    public String clsName;
    public String eventName;

    public ReDownloadEvent(String bookId, String address, String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.address = address;
        this.clsName = clsName;
        this.eventName = eventName;
    }
}
