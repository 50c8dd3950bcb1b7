package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Progress of the chapters the reader ordered (0 started, 5 progress, 1 a chapter done, 2 failed,
 * 6 the reader is to close, 7 already downloading); the downloader builds it by class name.
 */
public class DownloadProgressEvent extends IydBaseEvent {
}
