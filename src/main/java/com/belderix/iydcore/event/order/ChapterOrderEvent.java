package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Orders and downloads the chapter packs setIds of a book. clsName names the screen and
 * eventName the IydBaseEvent class that reports the download.
 */
public class ChapterOrderEvent extends BaseEvent {
    public String bookId;
    public List<String> setIds;
    public String clsName;
    public String eventName;

    public ChapterOrderEvent(String bookId, List<String> setIds, String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.setIds = setIds;
        this.clsName = clsName;
        this.eventName = eventName;
    }
}
