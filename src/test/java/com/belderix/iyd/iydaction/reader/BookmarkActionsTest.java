package com.belderix.iyd.iydaction.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncBookmark;
import com.belderix.iydcore.event.booknote.BookmarkLoadEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.reader.BookmarkDragEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.event.reader.BookmarkWithSelectionEvent;
import com.belderix.iydcore.event.reader.SelectionEvent;
import com.belderix.iydcore.event.shelf.PayCheckEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's marks on the app's own actions: saved, listed, touched, deleted, loaded. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActionsTest {

    IydVenusApp app;
    Replies replies;
    Book book;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
        book = new Book();
        book.setBookId("10001");
        book.setBookName("春水集");
        app.getDataManager().getData(DataType.BOOK).insertData(book);
    }

    @Test
    public void addedBookmarkIsSavedListedAndQueuedForTheSync() {
        BookmarkEvent saved = replies.post(new BookmarkEvent(book.getId(), "01", "第一章", "120", "水边", 1, "10001"), 1);
        assertEquals(1, saved.type);
        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        Bookmark2 mark = (Bookmark2) marks.queryData().get(0);
        assertEquals("120", mark.getStartPos());
        assertEquals(1, mark.getType().intValue());
        SyncBookmark queued = (SyncBookmark) app.getDataManager().getData(DataType.SYNC_BOOKMARK).queryData().get(0);
        assertEquals("add", queued.getOperation());
        assertEquals("10001", queued.getBookId());

        // The same page again is the same bookmark.
        replies.events.clear();
        replies.post(new BookmarkEvent(book.getId(), "01", "第一章", "120", "水边", 1, "10001"), 1);
        assertEquals(1, marks.queryAllDataCount());

        DeleteNoteEvent page = replies.post(new DeleteNoteEvent(Activity.class, book.getId(), "01", "120", (byte) 1), 1);
        assertEquals(1, page.noteList.size());
        assertEquals("10001", page.getBook().getBookId());
        // another page of the chapter has no bookmark: the menu offers to add one there
        replies.events.clear();
        assertEquals(0, replies.<DeleteNoteEvent>post(new DeleteNoteEvent(Activity.class, book.getId(), "01", "121", (byte) 1), 1).noteList.size());
    }

    @Test
    public void touchedNoteIsSelectedAndDeletedNoteIsGone() {
        replies.post(new BookmarkWithSelectionEvent(Activity.class, book.getId(), "02", "第二章", "5", "9", 2,
                "桥与人", "好句", "桥与人", 0.4f, "10001"), 1);
        Bookmark2 note = (Bookmark2) app.getDataManager().getData(DataType.BOOKMARK).queryData().get(0);

        // the page passes the chapter id in the event's chapterName
        app.getEventBus().post(new BookmarkDragEvent(book.getId(), "02", "5", "9", Activity.class, 30f, 40f));
        SelectionEvent selection = replies.await(SelectionEvent.class, 1);
        assertEquals(note.getId().longValue(), selection.bookmarkId);
        assertEquals(5, selection.startPos);
        assertEquals(9, selection.endPos);
        assertEquals(40, selection.y);

        DeleteResultEvent deleted = replies.post(new DeleteResultEvent(Activity.class, 2, note.getId()), 1);
        assertEquals(2, deleted.type);
        assertEquals(0, app.getDataManager().getData(DataType.BOOKMARK).queryAllDataCount());
    }

    @Test
    public void noteCardLoadsNoteAndBookOrSaysWhatIsMissing() {
        Bookmark2 note = new Bookmark2();
        note.setBookId(book.getId());
        note.setType(2);
        note.setContent("桥与人");
        app.getDataManager().getData(DataType.BOOKMARK).insertData(note);

        BookmarkLoadEvent loaded = replies.post(new BookmarkLoadEvent(book.getId(), note.getId()), 1);
        assertEquals("桥与人", loaded.getBookmark().getContent());
        assertEquals("春水集", loaded.getBook().getBookName());

        BookmarkLoadEvent missing = replies.post(new BookmarkLoadEvent(book.getId(), 999L), 2);
        assertTrue(missing.isEmpty());
        assertEquals("笔记不存在", missing.getMsg());
    }

    @Test
    public void leavingAnUnpaidBookOffersTheShelf() {
        assertTrue(replies.<PayCheckEvent>post(new PayCheckEvent(book.getId()), 1).isBookPay);
        book.setExtLongA(19L);
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        replies.events.clear();
        assertFalse(replies.<PayCheckEvent>post(new PayCheckEvent(book.getId()), 1).isBookPay);
    }
}
