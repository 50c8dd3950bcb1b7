package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The reader of the shelf book bookId is being left; confirm is true when the user confirmed the
 * exit dialog.
 */
public class ReaderExitEvent extends BaseEvent {
    public Long bookId;
    public boolean confirm;

    public ReaderExitEvent(Long bookId, boolean confirm) {
        tag = 0;
        this.bookId = bookId;
        this.confirm = confirm;
    }
}
