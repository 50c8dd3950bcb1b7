package com.belderix.iydcore.event.download;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Posted (tag 2, index 0) when the user cancelled a book order, for the screen that ordered.
 */
public class DownloadCancelEvent extends IydBaseEvent {
}
