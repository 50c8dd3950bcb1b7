package com.belderix.iydcore.event.handler;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a PDF book downloaded again after a membership renewal; the downloader
 * builds it by class name.
 */
public class PdfDownloadHandler extends IydBaseEvent {
}
