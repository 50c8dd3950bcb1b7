package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a batch of cartoon chapters (tag 1 done, 2 failed); the downloader builds
 * it by class name.
 */
public class BatchDownloadEvent extends IydBaseEvent {
}
