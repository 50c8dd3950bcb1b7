package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.BookDataEvent;
import com.belderix.iydcore.event.bookcity.BookInfoEvent;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Answers a book information request with the book the server describes, its opening text
 * already stored by getbookinfodata, as a BookDataEvent reply (tag 1); tag 2 when there is no
 * book.
 */
class BookInfoCallback extends NetCallback {
    final GetBookInfoAction action;
    final BookInfoEvent request;

    BookInfoCallback(GetBookInfoAction action, BookInfoEvent request) {
        this.action = action;
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Book book = action.getbookinfodata(request.bookId, body);
        BookDataEvent reply = new BookDataEvent(request.bookId, null, book);
        if (book == null) {
            reply.tag = 2;
        }
        action.mEventBus.post(reply);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        BookDataEvent reply = new BookDataEvent(request.bookId, null, null);
        reply.tag = 2;
        action.mEventBus.post(reply);
    }
}
