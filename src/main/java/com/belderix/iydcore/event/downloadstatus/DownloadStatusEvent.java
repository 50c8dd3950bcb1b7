package com.belderix.iydcore.event.downloadstatus;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a chapter of the book-city chapter list (0 started, 5 progress, 1 done,
 * 2 failed, 6 closed, 7 already downloading); the downloader builds it by class name.
 */
public class DownloadStatusEvent extends IydBaseEvent {
}
