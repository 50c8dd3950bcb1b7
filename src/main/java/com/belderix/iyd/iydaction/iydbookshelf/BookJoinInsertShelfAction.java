package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.shelf.BookJoinInsertShelfEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.Date;

/**
 * Puts several store books on the shelf at once (a book list's "add all"): each book whose bookId
 * is not on the shelf yet is inserted as collected from the store and leaves a "fav" record for
 * the shelf sync (147). The reply (tag 1) carries how many were added.
 */
public class BookJoinInsertShelfAction extends BaseAction {

    public BookJoinInsertShelfAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookJoinInsertShelfEvent event) {
        if (!event.isValid() || event.books == null) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        IydBaseData syncData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK);
        int added = 0;
        for (Book book : event.books) {
            if (book == null || TextUtils.isEmpty(book.getBookId())
                    || bookData.querySingleData(BookDao.Properties.BookId.eq(book.getBookId())) != null) {
                continue;
            }
            book.setId(null);
            book.setAddedDate(new Date(System.currentTimeMillis()));
            book.setLastReadDate(new Date(System.currentTimeMillis()));
            bookData.insertData(book);
            SyncRecord syncRecord = new SyncRecord();
            syncRecord.setOperation("fav");
            syncRecord.setBookId(book.getBookId());
            syncRecord.setBookName(book.getBookName());
            syncData.insertData(syncRecord);
            added++;
        }
        BookJoinInsertShelfEvent reply = new BookJoinInsertShelfEvent(event.books, event.activityClass);
        reply.tag = 1;
        reply.count = added;
        mEventBus.post(reply);
        if (added > 0) {
            mEventBus.post(new RefreshShelfEvent());
            mEventBus.post(new MessageEvent(new MessageCode(147)));
        }
    }
}
