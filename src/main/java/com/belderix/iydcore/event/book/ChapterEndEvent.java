package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of the next chapter the reader ordered at the end of a chapter; the downloader
 * builds it by class name.
 */
public class ChapterEndEvent extends IydBaseEvent {
}
