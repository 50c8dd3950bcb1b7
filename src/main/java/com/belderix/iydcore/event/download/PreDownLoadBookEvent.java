package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of the next chapter the reader fetches ahead; the downloader builds it by
 * class name.
 */
public class PreDownLoadBookEvent extends IydBaseEvent {
}
