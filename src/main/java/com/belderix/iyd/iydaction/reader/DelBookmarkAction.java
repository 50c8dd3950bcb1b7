package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.reader.DeleteBookmarkEvent;
import com.belderix.iydcore.event.social.BookmarkRemoveEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

/**
 * Deletes bookmarks and notes: by row ids (the mark lists), the mark of one page (the reader's
 * and the cartoon reader's mark button), one note from the reader's view, or the reader's current
 * position. Deleted bookmarks and notes are queued for the cloud sync.
 */
public class DelBookmarkAction extends BaseAction {

    public DelBookmarkAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DeleteResultEvent event) {
        if (!event.isRequest()) {
            return;
        }
        IydBaseData markData = markData();
        List<Bookmark2> marks = new ArrayList<Bookmark2>();
        if (event.ids != null) {
            for (Long id : event.ids) {
                Bookmark2 mark = (Bookmark2) markData.querySingleData(BookmarkDao.Properties.Id.eq(id));
                if (mark != null) {
                    marks.add(mark);
                }
            }
        } else {
            marks = markData.queryDataByWhere(new WhereCondition.StringCondition(
                    "BOOK_ID = ? AND TYPE = ? AND CHAPTER_ID = ? AND START_POS = ?",
                    Long.valueOf(event.bookId), Integer.valueOf(event.type), event.chapterId, event.position));
        }
        delete(marks);
        DeleteResultEvent reply = new DeleteResultEvent(event.sourceClass, event.type, event.ids);
        reply.bookId = event.bookId;
        reply.chapterId = event.chapterId;
        reply.position = event.position;
        reply.tag = DeleteResultEvent.SUCCESS;
        mEventBus.post(reply);
    }

    public void onEventBackgroundThread(DeleteBookmarkEvent event) {
        if (event.isRequest()) {
            Bookmark2 mark = (Bookmark2) markData().querySingleData(BookmarkDao.Properties.Id.eq(event.bookmarkId));
            List<Bookmark2> marks = new ArrayList<Bookmark2>();
            if (mark != null) {
                marks.add(mark);
            }
            delete(marks);
            DeleteResultEvent reply = new DeleteResultEvent(event.sourceClass, event.type, Long.valueOf(event.bookmarkId));
            reply.tag = DeleteResultEvent.SUCCESS;
            mEventBus.post(reply);
        }
    }

    /**
     * bookmarkId is the reader's book row id; its saved reading position goes.
     */
    public void onEventBackgroundThread(BookmarkRemoveEvent event) {
        if (event.isRequest()) {
            delete(markData().queryDataByWhere(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 0",
                    Long.valueOf(event.bookmarkId))));
        }
    }

    private IydBaseData markData() {
        return ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
    }

    private void delete(List<Bookmark2> marks) {
        IydBaseData markData = markData();
        for (Bookmark2 mark : marks) {
            markData.deleteData(mark);
            MarkSyncRecorder.record(mIydApp, mark, "del");
        }
    }
}
