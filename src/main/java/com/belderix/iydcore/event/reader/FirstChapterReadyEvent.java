package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by the book downloader once the first chapter of a book can be read.
 */
public class FirstChapterReadyEvent extends BaseEvent {

    public FirstChapterReadyEvent() {
        tag = SUCCESS;
    }
}
