package com.belderix.iydcore.event.notify;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a book the user is to be notified about; BookDownloader fills it in like
 * the event it stands for (eventClass).
 */
public class NotifyDownloadEvent extends IydBaseEvent {
}
