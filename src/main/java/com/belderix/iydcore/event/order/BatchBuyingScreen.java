package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of the chapters bought in a batch from a web page; the downloader builds it by
 * class name.
 */
public class BatchBuyingScreen extends IydBaseEvent {
}
