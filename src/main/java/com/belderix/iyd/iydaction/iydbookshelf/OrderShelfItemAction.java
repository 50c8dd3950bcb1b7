package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.OrderShelfItemEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * Sorts the shelf: queue 17 by last reading, 18 by the date added (the same queues the shelf
 * search uses). The queue is kept for the next start and the reply (tag 1) carries the books in
 * that order. Another queue number leaves the setting as it was and gives tag 2.
 */
public class OrderShelfItemAction extends BaseAction {

    public OrderShelfItemAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OrderShelfItemEvent event) {
        if (!event.isValid()) {
            return;
        }
        OrderShelfItemEvent reply = new OrderShelfItemEvent(event.queue);
        if (event.queue != 17 && event.queue != 18) {
            reply.tag = 2;
            mEventBus.post(reply);
            return;
        }
        PrefUtil.putInt(SPKey.BOOK_QUEUE, event.queue);
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        List<Book> books = (List<Book>) bookData.queryDataOrderDesc(event.queue == 18
                ? BookDao.Properties.AddedDate : BookDao.Properties.LastReadDate);
        reply.tag = 1;
        reply.books = books;
        mEventBus.post(reply);
    }
}
