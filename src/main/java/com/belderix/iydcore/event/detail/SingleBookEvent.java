package com.belderix.iydcore.event.detail;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a whole book ordered from its detail page; the downloader builds it by class
 * name.
 */
public class SingleBookEvent extends IydBaseEvent {
}
