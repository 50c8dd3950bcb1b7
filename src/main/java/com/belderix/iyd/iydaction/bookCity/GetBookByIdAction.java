package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.BookLoadEvent;
import com.belderix.iydcore.event.bookcity.BookByIdEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * Looks up a shelf book by its row Id and always posts a reply: a BookByIdEvent, or a
 * BookLoadEvent for the screen that asked with one (the notes export's confirm page).
 */
public class GetBookByIdAction extends BaseAction {

    public GetBookByIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookByIdEvent event) {
        if (event.isValid()) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.Id.eq(event.id));
            // The reply is posted even when no row matches, with a null book.
            BookByIdEvent bookDataEvent = new BookByIdEvent(book, event.extra);
            mEventBus.post(bookDataEvent);
        }
    }

    public void onEventBackgroundThread(BookLoadEvent event) {
        if (event.isValid()) {
            BookLoadEvent reply = new BookLoadEvent(event.id, event.requestClass);
            reply.book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.Id.eq(event.id));
            reply.tag = BookLoadEvent.SUCCESS;
            mEventBus.post(reply);
        }
    }

}
