package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.BookDataEvent;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Answers a book asked for by bookId that is not on the shelf with the book the server describes
 * (not stored). An answer that describes no book, or a failed request, is a tag 2 reply.
 */
class BookByIdCallback extends NetCallback {
    final GetBookByBookIdAction action;
    final BookDataEvent request;

    BookByIdCallback(GetBookByBookIdAction action, BookDataEvent request) {
        this.action = action;
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Book book = action.getbookinfodata(request.bookId, body);
        BookDataEvent reply = new BookDataEvent(request.bookId, request.data, book);
        if (book == null) {
            reply.tag = 2;
        }
        action.mEventBus.post(reply);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        BookDataEvent reply = new BookDataEvent(request.bookId, request.data, null);
        reply.tag = 2;
        action.mEventBus.post(reply);
    }
}
