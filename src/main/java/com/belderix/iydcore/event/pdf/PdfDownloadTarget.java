package com.belderix.iydcore.event.pdf;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a PDF book that was asked to open but had no usable local file; the
 * downloader builds it by class name.
 */
public class PdfDownloadTarget extends IydBaseEvent {
}
