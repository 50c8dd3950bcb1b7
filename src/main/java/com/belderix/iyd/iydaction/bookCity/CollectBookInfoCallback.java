package com.belderix.iyd.iydaction.bookCity;

import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Collects a book that was not on the shelf once the server has described it: a China Mobile
 * book (cmBookId given) is read from the CM fields, any other from the store fields. An answer
 * that does not describe the book collects nothing.
 */
class CollectBookInfoCallback extends NetCallback {
    final CollectBookAction action;
    final String source;
    final String bookId;
    final IydBaseData bookData;
    final String cmBookId;
    final String bookType;
    final int extraInt;

    CollectBookInfoCallback(CollectBookAction action, String source, String bookId, IydBaseData bookData,
                            String cmBookId, String bookType, int extraInt) {
        this.action = action;
        this.source = source;
        this.bookId = bookId;
        this.bookData = bookData;
        this.cmBookId = cmBookId;
        this.bookType = bookType;
        this.extraInt = extraInt;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Book book = TextUtils.isEmpty(cmBookId) ? action.getBookInfoData(bookId, body)
                : action.getCMBookFromData(bookId, body);
        if (book != null) {
            action.setBookCollect(bookData, book, cmBookId, source, bookType, extraInt);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
    }
}
