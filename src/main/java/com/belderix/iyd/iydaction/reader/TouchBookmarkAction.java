package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkDragEvent;
import com.belderix.iydcore.event.reader.SelectionEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

/**
 * A note touched (dragged) in the reader: finds the stored note with that text range and has the
 * reader select it, with the note's menu where the finger left it.
 */
public class TouchBookmarkAction extends BaseAction {

    public TouchBookmarkAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookmarkDragEvent event) {
        if (!event.isRequest()) {
            return;
        }
        IydVenusApp app = (IydVenusApp) mIydApp;
        // the page hands the pressed mark's chapter id over as chapterName
        List<Bookmark2> notes = app.getDataManager().getData(DataType.BOOKMARK).queryDataByWhere(
                new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 2 AND CHAPTER_ID = ? AND START_POS = ? AND END_POS = ?",
                        Long.valueOf(event.bookId), event.chapterName, event.startPos, event.endPos));
        if (notes.isEmpty()) {
            return;
        }
        Bookmark2 note = notes.get(0);
        Book book = (Book) app.getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.bookId));
        SelectionEvent reply = new SelectionEvent();
        reply.tag = SelectionEvent.SUCCESS;
        reply.sourceClass = event.sourceClass;
        reply.bookStringId = book == null ? null : book.getBookId();
        reply.chapterId = note.getChapterId();
        reply.bookmarkId = note.getId();
        reply.startPos = toInt(note.getStartPos());
        reply.endPos = toInt(note.getEndPos());
        reply.x = (int) event.x;
        reply.y = (int) event.y;
        mEventBus.post(reply);
    }

    private static int toInt(String position) {
        try {
            return Integer.parseInt(position);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
