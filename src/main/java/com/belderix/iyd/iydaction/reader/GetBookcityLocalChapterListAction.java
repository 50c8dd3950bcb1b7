package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.chapter.GetBookEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * The book-city chapter list's lookup of its book on the shelf (by the store's book id), whose
 * name titles the list; the reply fails when the book is not on the shelf.
 */
public class GetBookcityLocalChapterListAction extends BaseAction {

    public GetBookcityLocalChapterListAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookEvent event) {
        if (!event.isRequest()) {
            return;
        }
        GetBookEvent reply = new GetBookEvent(event.bookId, event.className);
        if (event.bookId != null) {
            reply.book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
        }
        reply.tag = reply.book == null ? GetBookEvent.FAIL : GetBookEvent.SUCCESS;
        mEventBus.post(reply);
    }
}
