package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.reader.MarkSyncRecorder;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.shelf.DeleteBooksEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.util.List;

/**
 * Deletes books from the shelf with their bookmarks and notes (queued as "del" for the mark sync,
 * so the cloud does not bring them back), and their files when asked. Store
 * and China Mobile books (addedFrom 0, 2, 4) leave a "del" record for the shelf sync (147). The
 * reply (tag 1) carries the same books and sourceClass.
 */
public class DelBookAction extends BaseAction {

    public DelBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DeleteBooksEvent event) {
        if (!event.isValid() || event.books == null || event.books.isEmpty()) {
            return;
        }
        DataManager dataManager = ((IydVenusApp) mIydApp).getDataManager();
        IydBaseData bookData = dataManager.getData(DataType.BOOK);
        IydBaseData bookmarkData = dataManager.getData(DataType.BOOKMARK);
        IydBaseData syncData = dataManager.getData(DataType.SYNC_BOOK);
        boolean synced = false;
        for (Book book : event.books) {
            if (book == null || book.getId() == null) {
                continue;
            }
            List<?> marks = bookmarkData.queryDataByWhere(BookmarkDao.Properties.BookId.eq(book.getId()));
            for (Object mark : marks) {
                MarkSyncRecorder.record(mIydApp, (Bookmark2) mark, "del");
                bookmarkData.deleteData(mark);
            }
            bookData.deleteData(book);
            if (event.deleteFiles && !TextUtils.isEmpty(book.getFilePath())) {
                new File(book.getFilePath()).delete();
            }
            if (!TextUtils.isEmpty(book.getBookId())
                    && (book.getAddedFrom() == 0 || book.getAddedFrom() == 2 || book.getAddedFrom() == 4)) {
                SyncRecord syncRecord = new SyncRecord();
                syncRecord.setOperation("del");
                syncRecord.setBookId(book.getBookId());
                syncRecord.setBookName(book.getBookName());
                syncData.insertData(syncRecord);
                synced = true;
            }
        }
        DeleteBooksEvent reply = new DeleteBooksEvent(event.books, event.deleteFiles, event.sourceClass);
        reply.tag = 1;
        mEventBus.post(reply);
        mEventBus.post(new RefreshShelfEvent());
        if (synced) {
            mEventBus.post(new MessageEvent(new MessageCode(147)));
        }
    }
}
