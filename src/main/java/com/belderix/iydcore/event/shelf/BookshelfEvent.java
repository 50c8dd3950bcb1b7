package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a book added to the shelf from a web page (0 started, 1 done, 2 failed, 5
 * progress); the downloader builds it by class name.
 */
public class BookshelfEvent extends IydBaseEvent {
}
