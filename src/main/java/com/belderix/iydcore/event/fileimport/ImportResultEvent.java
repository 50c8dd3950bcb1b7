package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Result of importing files to the shelf: bookCount books, failCount of them failed.
 */
public class ImportResultEvent extends BaseEvent {
    public int bookCount;
    public int failCount;
}
