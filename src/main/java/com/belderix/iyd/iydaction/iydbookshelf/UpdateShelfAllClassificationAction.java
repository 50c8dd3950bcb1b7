package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.shelf.UpdateShelfAllClassificationEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the books of classifications that no longer exist (deleted on the sort screen or by the
 * sync) back under all books. The reply (tag 1) carries how many books moved.
 */
public class UpdateShelfAllClassificationAction extends BaseAction {

    public UpdateShelfAllClassificationAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UpdateShelfAllClassificationEvent event) {
        if (!event.isValid()) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        IydBaseData classificationData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION);
        List<Book> moved = new ArrayList<Book>();
        for (Object row : bookData.queryDataByWhere(BookDao.Properties.ClassificationId.isNotNull())) {
            Book book = (Book) row;
            if (classificationData.querySingleData(BookClassificationDao.Properties.Id.eq(book.getClassificationId())) == null) {
                book.setClassificationId(null);
                moved.add(book);
            }
        }
        if (!moved.isEmpty()) {
            bookData.updateDataInTx(moved.toArray(new Book[0]));
            mEventBus.post(new RefreshShelfEvent());
        }
        UpdateShelfAllClassificationEvent reply = new UpdateShelfAllClassificationEvent();
        reply.tag = 1;
        reply.count = moved.size();
        mEventBus.post(reply);
    }
}
