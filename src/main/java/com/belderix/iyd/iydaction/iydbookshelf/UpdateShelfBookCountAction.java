package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.UpdateShelfBookCountEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

/**
 * Counts the shelf's books for the screens that show the numbers: all books, and the local ones
 * (files brought from the device, which have no store id). The reply (tag 1) carries both.
 */
public class UpdateShelfBookCountAction extends BaseAction {

    public UpdateShelfBookCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UpdateShelfBookCountEvent event) {
        if (!event.isValid()) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        UpdateShelfBookCountEvent reply = new UpdateShelfBookCountEvent(event.activityClass);
        reply.tag = 1;
        reply.count = bookData.queryAllDataCount();
        reply.localCount = bookData.queryDataByWhere(BookDao.Properties.BookId.isNull()).size();
        mEventBus.post(reply);
    }
}
