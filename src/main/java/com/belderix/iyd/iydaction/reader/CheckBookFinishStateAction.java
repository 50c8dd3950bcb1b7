package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.BookPayCheckEvent;
import com.belderix.iydcore.event.shelf.PayCheckEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers whether a reader may simply finish when the user leaves it: a book counts as paid
 * unless its shelf row still carries the unpaid mark (ExtLongA 19) that the order left on it, in
 * which case the reader offers to keep it on the shelf.
 */
public class CheckBookFinishStateAction extends BaseAction {

    private static final long UNPAID = 19L;

    public CheckBookFinishStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PayCheckEvent event) {
        if (event.isRequest()) {
            PayCheckEvent reply = new PayCheckEvent(event.bookId);
            reply.isBookPay = isBookPay(event.bookId);
            reply.tag = PayCheckEvent.SUCCESS;
            mEventBus.post(reply);
        }
    }

    public void onEventBackgroundThread(BookPayCheckEvent event) {
        if (event.isRequest()) {
            BookPayCheckEvent reply = new BookPayCheckEvent(event.id);
            reply.isBookPay = isBookPay(event.id);
            reply.tag = BookPayCheckEvent.SUCCESS;
            mEventBus.post(reply);
        }
    }

    private boolean isBookPay(long id) {
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.Id.eq(id));
        return book == null || book.getExtLongA() == null || book.getExtLongA().longValue() != UNPAID;
    }
}
