package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.sync.SyncBookmark;
import com.belderix.iydcore.event.shelf.NoteEditEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

/**
 * Saves the remark edited for a note (bookmark row id) and queues an "update" of it for the
 * note sync (180). The reply (tag 1) carries the same id and remark back to activityClass; an
 * unknown id gives tag 2.
 */
public class UpdateBookMarkRemarkAction extends BaseAction {

    public UpdateBookMarkRemarkAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(NoteEditEvent event) {
        if (!event.isValid()) {
            return;
        }
        DataManager dataManager = ((IydVenusApp) mIydApp).getDataManager();
        IydBaseData bookmarkData = dataManager.getData(DataType.BOOKMARK);
        Bookmark2 mark = (Bookmark2) bookmarkData.querySingleData(BookmarkDao.Properties.Id.eq(event.id));
        NoteEditEvent reply = new NoteEditEvent(event.activityClass, event.id, event.remark);
        if (mark == null) {
            reply.tag = 2;
            mEventBus.post(reply);
            return;
        }
        mark.setRemark(event.remark);
        bookmarkData.updateData(mark);

        Book book = (Book) dataManager.getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(mark.getBookId()));
        if (book != null && book.getBookId() != null) {
            SyncBookmark syncBookmark = new SyncBookmark();
            syncBookmark.setBookId(book.getBookId());
            syncBookmark.setBookmarkId(mark.getId());
            syncBookmark.setType(mark.getType());
            syncBookmark.setOperation("update");
            dataManager.getData(DataType.SYNC_BOOKMARK).insertData(syncBookmark);
            mEventBus.post(new MessageEvent(new MessageCode(180)));
        }
        reply.tag = 1;
        mEventBus.post(reply);
    }
}
