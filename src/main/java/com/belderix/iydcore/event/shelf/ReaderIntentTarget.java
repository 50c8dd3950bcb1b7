package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a published book opened from a web page; the downloader builds it by class
 * name.
 */
public class ReaderIntentTarget extends IydBaseEvent {
}
