package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of the whole book when an order stores a book class; the downloader builds it
 * by class name.
 */
public class BookClassEvent extends IydBaseEvent {
}
