package com.belderix.iyd.iydaction.reader;

import com.belderix.iydtools.net.NetCallback;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * Reads the member-book answer of one book and posts its book-bag state.
 */
class BookBagCallback extends NetCallback {
    final BookBagAction action;
    final String bookId;
    final boolean cartoon;

    BookBagCallback(BookBagAction action, String bookId, boolean cartoon) {
        this.action = action;
        this.bookId = bookId;
        this.cartoon = cartoon;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        boolean memberBook;
        try {
            memberBook = action.isMemberBook(body, bookId);
        } catch (Exception e) {
            onFailure(statusCode, null, e);
            return;
        }
        if (!memberBook) {
            // Not a bag book: readable as any other book, no bag chapters.
            action.postReply(bookId, cartoon, true, 1, new ArrayList<String>(), null);
        } else if (action.hasRunningService()) {
            action.postReply(bookId, cartoon, true, 1, action.chapterIds(bookId, true), null);
        } else {
            action.postReply(bookId, cartoon, true, 0, action.chapterIds(bookId, false), null);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        // No server text: the reader shows its no-network message.
        action.postReply(bookId, cartoon, false, 0, null, null);
    }
}
