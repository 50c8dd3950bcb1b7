package com.belderix.iydcore.event.callback;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a book asked for from a web page; the downloader builds it by class name.
 */
public class CallbackEvent extends IydBaseEvent {
}
