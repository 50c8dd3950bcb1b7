/*
 * Inserts or updates a book in the BOOK data store on a background thread for each valid
 * BookAddEvent. It then posts a new BookAddEvent carrying the same id, book and extra, with the
 * final flag set to true.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.BookAddEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class AddBookToDBAction extends BaseAction {

    public AddBookToDBAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(BookAddEvent event) {
        if (event.isValid()) {

            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book dbBook = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            // Books are matched on their BookId column. When a row exists, its database id is
            // copied onto the incoming book so updateData overwrites that row instead of adding a
            // second one.
            if (dbBook == null) {
                bookData.insertData(event.book);
            } else {
                event.book.setId(dbBook.getId());
                bookData.updateData(event.book);
            }

            BookAddEvent bookAddEvent = new BookAddEvent(event.bookId, event.book, event.extra, true);
            mEventBus.post(bookAddEvent);

        }
    }
}
