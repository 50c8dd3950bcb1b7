package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.BookUpdateEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.Date;

/**
 * Marks the shelf book (row id) as just read after its chapters changed in the reader, so it moves
 * to the front of the shelf; notifyShelf has the shelf shown again.
 */
public class UpdateBookAction extends BaseAction {

    public UpdateBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookUpdateEvent event) {
        if (!event.isValid() || event.id == null) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(event.id));
        if (book == null) {
            return;
        }
        book.setLastReadDate(new Date(System.currentTimeMillis()));
        bookData.updateData(book);
        if (event.notifyShelf) {
            mEventBus.post(new RefreshShelfEvent());
        }
    }
}
