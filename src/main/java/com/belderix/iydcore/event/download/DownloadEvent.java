package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a book opened from a web page (0 started, 5 progress, 1 done, 2 failed,
 * 6 closed, 7 already downloading); bookInfo is handed on to the book's opening. The downloader
 * builds it by class name.
 */
public class DownloadEvent extends IydBaseEvent {
    public String bookInfo;
}
