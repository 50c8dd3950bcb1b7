package com.belderix.iydbooknote;

import com.belderix.iydcore.event.booknote.BookmarkLoadEvent;

/**
 * Asks for the note to share and its book; the reply starts the card drawing.
 */
class BindingPlatformTask implements Runnable {

    final BookNoteShareActivity activity;
    final Long bookId;
    final Long bookmarkId;

    BindingPlatformTask(BookNoteShareActivity activity, Long bookId, Long bookmarkId) {
        this.activity = activity;
        this.bookId = bookId;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public void run() {
        activity.mEvent.post(new BookmarkLoadEvent(bookId, bookmarkId));
    }
}
