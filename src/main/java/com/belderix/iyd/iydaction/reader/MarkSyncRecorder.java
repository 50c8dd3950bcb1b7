package com.belderix.iyd.iydaction.reader;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncBookmark;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.IydBaseApplication;

/**
 * Queues a changed bookmark or note for the cloud sync (tags 179 and 180): one SyncBookmark row
 * per change, with the store's book id. Reading positions (type 0) are not synced.
 */
public class MarkSyncRecorder {

    public static void record(IydBaseApplication app, Bookmark2 mark, String operation) {
        if (mark == null || mark.getType() == null || mark.getType().intValue() == 0) {
            return;
        }
        IydVenusApp venusApp = (IydVenusApp) app;
        Book book = (Book) venusApp.getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.Id.eq(mark.getBookId()));
        SyncBookmark record = new SyncBookmark();
        record.setBookId(book == null ? String.valueOf(mark.getBookId()) : book.getBookId());
        record.setBookmarkId(mark.getId());
        record.setType(mark.getType());
        record.setOperation(operation);
        venusApp.getDataManager().getData(DataType.SYNC_BOOKMARK).insertData(record);
    }
}
