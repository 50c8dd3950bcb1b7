/*
 * Writes the book carried by a BookSaveUpdateEvent back to the BOOK store on a background thread,
 * then posts a BookUpdateResultEvent with the same book and extra.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.BookSaveUpdateEvent;
import com.belderix.iydcore.event.book.BookUpdateResultEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class BookSaveUpdateBookAction extends BaseAction {

    public BookSaveUpdateBookAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(BookSaveUpdateEvent event) {
        IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = event.book;
        // Unlike AddBookToDBAction, no lookup, insert fallback or event check is done; the book
        // goes straight to updateData.
        data.updateData(book);
        BookUpdateResultEvent boEvent = new BookUpdateResultEvent(book, event.extra);
        mEventBus.post(boEvent);
    }
}
