package com.belderix.iyd.iydaction.order;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.net.RequestHandler;

import okhttp3.Response;

/**
 * The ordered book's information: the book is saved (or kept as the current book) and the order
 * request is sent. An answer that is no book fails the order.
 */
class BookInfoHandler extends RequestHandler {

    final BookOrderAction.OrderOperate operate;

    BookInfoHandler(BookOrderAction.OrderOperate operate) {
        this.operate = operate;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Book book = operate.parseBookInfo(body);
        if (book == null) {
            operate.postFailEvent(null);
        } else {
            operate.updateBookAndRequestOrder(book);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        operate.postFailEvent(null);
    }
}
