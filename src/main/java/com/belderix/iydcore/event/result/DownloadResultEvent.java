package com.belderix.iydcore.event.result;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of the cartoon chapters chosen for download; the downloader builds it by class
 * name.
 */
public class DownloadResultEvent extends IydBaseEvent {
}
