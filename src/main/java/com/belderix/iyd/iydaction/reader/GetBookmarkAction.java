package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.reader.BookmarkLabelEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

/**
 * Loads the marks of one kind (1 bookmarks, 2 notes) for the screen that asked: of a book, of one
 * page of it (chapter and start position), or of every book. Newest first.
 */
public class GetBookmarkAction extends BaseAction {

    public GetBookmarkAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DeleteNoteEvent event) {
        if (!event.isRequest()) {
            return;
        }
        DeleteNoteEvent reply = new DeleteNoteEvent(event.sourceClass, event.bookId, event.chapterId, event.position, event.type);
        try {
            IydBaseData markData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
            List<Bookmark2> marks;
            // The every-book form carries no book (row id 0).
            if (event.bookId == 0) {
                marks = markData.queryDataByWhereOrderDesc(BookmarkDao.Properties.Type.eq(Integer.valueOf(event.type)),
                        BookmarkDao.Properties.Date);
            } else {
                reply.book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                        .querySingleData(BookDao.Properties.Id.eq(event.bookId));
                marks = markData.queryDataByWhereOrderDesc(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = ?",
                        Long.valueOf(event.bookId), Integer.valueOf(event.type)), BookmarkDao.Properties.Date);
            }
            if (!TextUtils.isEmpty(event.chapterId)) {
                marks = onPage(marks, event.chapterId, event.position);
            }
            reply.noteList = marks;
            reply.tag = DeleteNoteEvent.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            reply.tag = DeleteNoteEvent.FAIL;
        }
        mEventBus.post(reply);
    }

    /**
     * The reader asks for the marks of one chapter as it lays the chapter out (bookmarkId is the
     * book's row id, bookmarkName the chapter id); the answer is that of a DeleteNoteEvent for the
     * chapter.
     */
    public void onEventBackgroundThread(BookmarkLabelEvent event) {
        if (event.isRequest()) {
            onEventBackgroundThread(new DeleteNoteEvent(event.sourceClass, event.bookmarkId, event.bookmarkName, null, event.type));
        }
    }

    private static List<Bookmark2> onPage(List<Bookmark2> marks, String chapterId, String position) {
        List<Bookmark2> result = new ArrayList<Bookmark2>();
        for (Bookmark2 mark : marks) {
            if (chapterId.equals(mark.getChapterId())
                    && (position == null || position.equals(mark.getStartPos()))) {
                result.add(mark);
            }
        }
        return result;
    }
}
