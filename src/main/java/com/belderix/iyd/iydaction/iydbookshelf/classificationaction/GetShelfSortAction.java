/*
 * Answers a request for the shelf category list by loading every category and setting on each one
 * the number of books whose classificationId matches it. It then posts a ShelfSortListEvent with
 * the total book count and the request's sort tag, extra and action.
 */
package com.belderix.iyd.iydaction.iydbookshelf.classificationaction;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookshelf.ShelfSortListEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

public class GetShelfSortAction extends BaseAction {

    public GetShelfSortAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfSortListEvent event) {
        if (event.tag == 0) {
            IydBaseData bookData = ((IydVenusApp) this.mIydApp).getDataManager().getData(DataType.BOOK);
            IydBaseData classificationData = ((IydVenusApp) this.mIydApp).getDataManager().getData(DataType.CLASSIFICATION);
            List classifications = classificationData.queryData();
            if (classifications != null) {
                // Counts come from one query per category. A null result counts as 0, and null
                // entries are skipped but remain in the posted list.
                for (BookClassification classification : (List<BookClassification>) classifications) {
                    if (classification != null) {
                        List classificationBooks = bookData.queryDataByWhere(BookDao.Properties.ClassificationId.eq(classification.getId()));
                        classification.setBookCount(classificationBooks == null ? 0 : classificationBooks.size());
                    }
                }
            }
            // The total counts all books, including any with no category. A null category list is
            // still posted, with this total.
            long bookCount = bookData.queryAllDataCount();
            this.mEventBus.post(new ShelfSortListEvent(bookCount, classifications, event.getSortTag(), event.extra, event.action));
        }
    }
}
