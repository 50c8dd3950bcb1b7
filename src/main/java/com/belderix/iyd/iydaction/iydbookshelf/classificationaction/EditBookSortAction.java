/*
 * Handles a request to move a list of books into one shelf category. It sets the new category id
 * on each book and queues a SyncRecord for books from certain sources. It saves all the books in
 * one transaction and then posts a result event plus a message event. The category row is looked
 * up only to copy its name and extIntA into the sync records.
 */
package com.belderix.iyd.iydaction.iydbookshelf.classificationaction;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.bookshelf.BookSortEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;

import java.util.List;

public class EditBookSortAction extends BaseAction {

    public EditBookSortAction(Context context) {
        super(context);
    }

    /**
     * Only events with tag 0 are handled, and the result event this handler posts does not pass
     * tag 0 itself. A null book list or a classificationId of -1 ends the handler with nothing
     * written and no event posted.
     */
    public void onEventBackgroundThread(BookSortEvent event) {
        if (event.tag == 0) {
            DataManager dataManager = ((IydVenusApp) this.mIydApp).getDataManager();
            IydBaseData syncBookData = dataManager.getData(DataType.SYNC_BOOK);
            IydBaseData classificationData = dataManager.getData(DataType.CLASSIFICATION);
            long classificationId = event.getClassificationId();
            BookClassification classification = (BookClassification) classificationData
                    .querySingleData(BookClassificationDao.Properties.Id.eq(Long.valueOf(classificationId)));
            List books = event.getBooks();
            if ((books == null) || (classificationId == -1L)) {
                return;
            }
            int size = books.size();
            for (int i = 0; i < size; i++) {
                Book book = (Book) books.get(i);
                book.setClassificationId(classificationId);
                // Only books whose addedFrom is 0, 2 or 4 queue an "updateSort" SyncRecord. Books
                // with other values only get the new id locally.
                if ((book.getAddedFrom() == 0) || (book.getAddedFrom() == 2)
                        || (book.getAddedFrom() == 4)) {
                    SyncRecord syncRecord = new SyncRecord();
                    syncRecord.setBookId(book.getBookId());
                    syncRecord.setBookName(book.getBookName());
                    syncRecord.setOperation("updateSort");
                    // If no category matches the id, the record is still queued, but without
                    // sortName or extIntA.
                    if (classification != null) {
                        syncRecord.setSortName(classification.getName());
                        syncRecord.setExtIntA(classification.getExtIntA());
                    }
                    syncBookData.insertData(syncRecord);
                }
            }
            Book[] bookArray = (Book[]) books.toArray(new Book[0]);
            try {
                // The SyncRecords are inserted before this update, so they stay queued even if it
                // throws. On an exception it is only logged, and neither result event is posted.
                dataManager.getData(DataType.BOOK).updateDataInTx(bookArray);
                this.mEventBus.post(new BookSortEvent(event.clsName, event.extra));
                this.mEventBus.post(new MessageEvent(new MessageCode(147)));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }
}
