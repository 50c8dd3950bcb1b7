package com.belderix.iydcore.event.exit;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when the user leaves the reader from the exit dialog, for the book with row id id;
 * sync: the book's notes are to be synced first.
 */
public class ExitReaderEvent extends BaseEvent {
    public Long id;
    public boolean sync;

    public ExitReaderEvent(Long id, boolean sync) {
        tag = 0;
        this.id = id;
        this.sync = sync;
    }
}
