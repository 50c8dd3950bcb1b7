package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a book the reader ordered (0 started, 2 failed, 6 closed, 7 already
 * downloading); the downloader builds it by class name.
 */
public class BookDownloadEvent extends IydBaseEvent {
}
