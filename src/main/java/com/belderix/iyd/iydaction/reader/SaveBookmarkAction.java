package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.bookmark.BookmarkUpdateEvent;
import com.belderix.iydcore.event.reader.AddBookMarkEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.event.reader.BookmarkWithSelectionEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

/**
 * Saves the readers' marks: the reading position (type 0, one per book, overwritten), a bookmark
 * the user added (type 1, one per page) and a note on a selection (type 2). The reply carries
 * the same type; added bookmarks and notes are queued for the cloud sync, as are edited ones.
 */
public class SaveBookmarkAction extends BaseAction {

    public SaveBookmarkAction(Context context) {
        super(context);
    }

    /**
     * The reader's marks; bookmarkId is the book's row id. Also takes BookmarkWithSelectionEvent.
     */
    public void onEventBackgroundThread(BookmarkEvent event) {
        if (!event.isRequest()) {
            return;
        }
        BookmarkEvent reply;
        if (event instanceof BookmarkWithSelectionEvent) {
            reply = new BookmarkWithSelectionEvent(((BookmarkWithSelectionEvent) event).sourceClass, event.bookmarkId,
                    event.chapterId, event.chapterName, event.startPos, event.endPos, event.type, event.posText,
                    event.commentText, event.text, event.percent, event.bookStringId);
        } else {
            reply = new BookmarkEvent(event.bookmarkId, event.chapterId, event.chapterName, event.startPos,
                    event.endPos, event.type, event.posText, event.commentText, event.text, event.percent,
                    event.bookStringId);
        }
        try {
            Bookmark2 mark = findMark(event.bookmarkId, event.type, event.chapterId, event.startPos);
            mark.setChapterName(event.chapterName);
            mark.setEndPos(event.endPos);
            mark.setPosText(event.posText);
            mark.setRemark(event.commentText);
            mark.setContent(event.text);
            mark.setPercent(Float.valueOf(event.percent));
            if (event.type == 2) {
                mark.setColor(String.valueOf(event.commentColor));
            }
            save(mark);
            reply.tag = BookmarkEvent.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            reply.tag = BookmarkEvent.FAIL;
        }
        mEventBus.post(reply);
    }

    public void onEventBackgroundThread(AddBookMarkEvent event) {
        if (!event.isRequest()) {
            return;
        }
        AddBookMarkEvent reply = new AddBookMarkEvent(event.bookId, event.chapterId, event.chapterName, event.position,
                event.posText, event.markType, event.bookStringId);
        try {
            Bookmark2 mark = findMark(event.bookId, event.markType, event.chapterId, event.position);
            mark.setChapterName(event.chapterName);
            mark.setPosText(event.posText);
            // The page the viewer is on; the PDF reader's bookmark list reads it.
            mark.setPageIndex(event.position);
            save(mark);
            reply.tag = AddBookMarkEvent.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            reply.tag = AddBookMarkEvent.FAIL;
        }
        mEventBus.post(reply);
    }

    /**
     * A note edited in the note list: written back, answered (tag 1) to the same screen.
     */
    public void onEventBackgroundThread(BookmarkUpdateEvent event) {
        if (!event.isRequest() || event.bookmark == null || event.bookmark.getId() == null) {
            return;
        }
        ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).updateData(event.bookmark);
        MarkSyncRecorder.record(mIydApp, event.bookmark, "update");
        BookmarkUpdateEvent reply = new BookmarkUpdateEvent(event.sender, event.bookmark);
        reply.tag = BookmarkUpdateEvent.SUCCESS;
        mEventBus.post(reply);
    }

    /**
     * The row to write: the book's reading position, the bookmark already on that page, or a new
     * row. Notes are always new rows.
     */
    private Bookmark2 findMark(long bookId, int type, String chapterId, String startPos) {
        IydBaseData markData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
        List<Bookmark2> found = null;
        if (type == 0) {
            found = markData.queryDataByWhere(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 0",
                    Long.valueOf(bookId)));
        } else if (type == 1) {
            found = markData.queryDataByWhere(new WhereCondition.StringCondition(
                    "BOOK_ID = ? AND TYPE = 1 AND CHAPTER_ID = ? AND START_POS = ?", Long.valueOf(bookId), chapterId, startPos));
        }
        Bookmark2 mark;
        if (found != null && found.size() > 0) {
            mark = found.get(0);
        } else {
            mark = new Bookmark2();
            mark.setBookId(Long.valueOf(bookId));
            mark.setType(Integer.valueOf(type));
            mark.setChapterId(chapterId);
            mark.setStartPos(startPos);
        }
        mark.setChapterId(chapterId);
        mark.setStartPos(startPos);
        mark.setDate(new Date());
        return mark;
    }

    private void save(Bookmark2 mark) {
        IydBaseData markData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
        if (mark.getId() == null) {
            if (mark.getType() != null && mark.getType().intValue() != 0) {
                // An id that no other phone of the account gives: the cloud keys marks by it.
                long id = System.currentTimeMillis();
                while (markData.querySingleData(BookmarkDao.Properties.Id.eq(id)) != null) {
                    id++;
                }
                mark.setId(Long.valueOf(id));
            }
            markData.insertData(mark);
            MarkSyncRecorder.record(mIydApp, mark, "add");
        } else {
            markData.updateData(mark);
        }
    }
}
