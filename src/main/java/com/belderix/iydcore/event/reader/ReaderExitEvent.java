package com.belderix.iydcore.event.reader;

import com.belderix.iydcore.event.exit.ExitReaderEvent;

/**
 * The comic reader of the shelf book bookId is being left from its exit dialog; confirm (the
 * dialog's keep button) asks, as the text reader's exit does, for the book's notes to be synced.
 */
public class ReaderExitEvent extends ExitReaderEvent {

    public ReaderExitEvent(Long bookId, boolean confirm) {
        super(bookId, confirm);
    }
}
