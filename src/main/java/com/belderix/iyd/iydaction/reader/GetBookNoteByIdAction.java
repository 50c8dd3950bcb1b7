package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.booknote.BookmarkLoadEvent;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * Loads one note and its book for the note card screens; a missing one is answered with the
 * message they show.
 */
public class GetBookNoteByIdAction extends BaseAction {

    public GetBookNoteByIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookmarkLoadEvent event) {
        if (!event.isRequest()) {
            return;
        }
        BookmarkLoadEvent reply = new BookmarkLoadEvent(event.bookId, event.bookmarkId);
        if (event.bookId != null && event.bookmarkId != null) {
            DataManager dataManager = ((IydVenusApp) mIydApp).getDataManager();
            reply.book = (Book) dataManager.getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.bookId));
            reply.bookmark = (Bookmark2) dataManager.getData(DataType.BOOKMARK)
                    .querySingleData(BookmarkDao.Properties.Id.eq(event.bookmarkId));
        }
        if (reply.isEmpty()) {
            reply.msg = reply.book == null ? "书籍不存在" : "笔记不存在";
            reply.tag = BookmarkLoadEvent.FAIL;
        } else {
            reply.tag = BookmarkLoadEvent.SUCCESS;
        }
        mEventBus.post(reply);
    }
}
