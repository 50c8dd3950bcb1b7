package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Orders and downloads the chapters of bookId from chapterId on, in packs (or separately when
 * the pack setting or forceSeparatePacks asks for it). The download's replies are posted as
 * eventName (the whole book's as wholeEventName) for the screen clsName.
 */
public class PacksOrderEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String clsName;
    public String eventName;
    public String wholeEventName;
    public boolean downloadCurChapter;
    public boolean preDownload;
    public boolean downloadFlag;
    public boolean forceSeparatePacks;
    public boolean batchBuying;

    public PacksOrderEvent(String bookId, String chapterId, String clsName, String eventName, String wholeEventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.clsName = clsName;
        this.eventName = eventName;
        this.wholeEventName = wholeEventName;
    }
}
