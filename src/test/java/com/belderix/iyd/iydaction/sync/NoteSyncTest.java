package com.belderix.iyd.iydaction.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.SortActionType;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.sync.SyncBookmark;
import com.belderix.iydcore.dao.sync.SyncSort;
import com.belderix.iydcore.event.book.CollectBookEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.event.reader.BookmarkWithSelectionEvent;
import com.belderix.iydcore.event.shelf.NoteEditEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.bookshelf.BookSortEvent;
import com.belderix.iydcore.event.bookshelf.ShelfSortEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import device.Device;

/**
 * The cloud sync against the stand-in backend: a collected book (147, 140) and a note (180) go up,
 * and come back when lost; nothing is synced without a user.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteSyncTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    @Test
    public void aNoteChangedWhileItsSyncIsOnTheWayStaysPending() {
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_BOOKMARK);
        pending.insertData(noteChange(1L));
        MarkSyncData.params(app, pending, 180, 2);
        pending.insertData(noteChange(2L));
        MarkSyncData.deletePending(pending, 2);
        assertEquals(1, pending.queryAllDataCount());
    }

    private static SyncBookmark noteChange(Long bookmarkId) {
        SyncBookmark change = new SyncBookmark();
        change.setBookId("10001");
        change.setBookmarkId(bookmarkId);
        change.setType(2);
        change.setOperation("add");
        return change;
    }

    @Test
    public void collectedBookAndNoteGoUpAndComeBackAfterTheyWereLost() {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        IydBaseData books = app.getDataManager().getData(DataType.BOOK);
        IydBaseData shelfChanges = app.getDataManager().getData(DataType.SYNC_BOOK);

        // The book page's "collect" puts the book on the shelf; the shelf change goes up (147).
        app.getEventBus().post(new CollectBookEvent("10001", null, "1", null, 0));
        until(() -> answers() == 2 && shelfChanges.queryAllDataCount() == 0);
        // So do a PDF edition (book type 14) and a China Mobile book's, which come back as such.
        for (CollectBookEvent collect : new CollectBookEvent[] {new CollectBookEvent("30001", null, "1", "14", 0),
                new CollectBookEvent("10002", "cm10002", "0", null, 0)}) {
            replies.events.clear();
            app.getEventBus().post(collect);
            until(() -> answers() == 2 && shelfChanges.queryAllDataCount() == 0);
        }
        assertEquals("PDF", ((Book) books.querySingleData(BookDao.Properties.BookId.eq("30001"))).getDownloadStatus());
        // Lost on this device: the settings' "sync now" brings it back from the cloud shelf (140).
        Book book = restored(books, true);
        assertFalse(book.getDownloaded());
        assertTrue(book.getCoverUri(), book.getCoverUri().endsWith("/files/cover_10001.png"));
        assertEquals("PDF", ((Book) books.querySingleData(BookDao.Properties.BookId.eq("30001"))).getDownloadStatus());
        assertEquals("cm10002", ((Book) books.querySingleData(BookDao.Properties.BookId.eq("10002"))).getCmBookId());
        // The next sync leaves the books already on the shelf as they are.
        replies.events.clear();
        replies.post(new MessageEvent(new MessageCode(140)), 1);
        assertEquals(3, books.queryAllDataCount());

        // A note made in the reader goes up with the note sync (180).
        replies.post(new BookmarkWithSelectionEvent(Activity.class, book.getId(), "02", "第二章", "5", "9", 2,
                "桥与人", "好句", "桥与人", 0.4f, "10001"), 1);
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_BOOKMARK);
        assertEquals(1, pending.queryAllDataCount());
        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        Bookmark2 note = (Bookmark2) marks.queryData().get(0);
        note.setDate(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        marks.updateData(note);
        replies.events.clear();
        MessageEvent done = replies.post(new MessageEvent(new MessageCode(180)), 1);
        assertTrue(done.data.success);
        assertEquals(0, pending.queryAllDataCount());

        marks.deleteAllData();
        replies.events.clear();
        replies.post(new MessageEvent(new MessageCode(180)), 1);
        Bookmark2 back = (Bookmark2) marks.queryData().get(0);
        assertEquals("5", back.getStartPos());
        assertEquals("桥与人", back.getContent());
        assertEquals(note.getDate(), back.getDate());

        // Deleted once it came back, it stays deleted through the next sync.
        replies.post(new DeleteResultEvent(Activity.class, 2, back.getId()), 1);
        replies.events.clear();
        replies.post(new MessageEvent(new MessageCode(180)), 1);
        assertEquals(0, marks.queryAllDataCount());
        // A copy of it on another device goes with that device's next sync.
        back.setId(null);
        marks.insertData(back);
        replies.events.clear();
        replies.post(new MessageEvent(new MessageCode(180)), 1);
        assertEquals(0, marks.queryAllDataCount());
    }

    @Test
    public void anotherPhoneOfTheAccountGetsTheMarksAndTheirChangesGoBack() {
        IydBaseData books = app.getDataManager().getData(DataType.BOOK);
        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        Book bookOnA = collected();
        long bookId = bookOnA.getId();
        replies.post(new BookmarkEvent(bookId, "02", "第二章", "10", "书签", 1, "10001"), 1);
        replies.post(new BookmarkWithSelectionEvent(Activity.class, bookId, "02", "第二章", "5", "9", 2,
                "桥与人", "", "桥与人", 0.4f, "10001"), 1);
        syncMarks();
        List<?> marksOnA = marks.queryData();

        // Phone B, a new install: a built-in book read first; the marks' answers come before the shelf's.
        books.deleteAllData();
        marks.deleteAllData();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("iyd.db").getPath(), null, 0);
        db.execSQL("DELETE FROM sqlite_sequence");
        db.close();
        replies.post(new BookmarkEvent(99L, "01", "第一章", "0", "", 0, ""), 1);
        syncMarks();
        replies.events.clear();
        replies.post(new MessageEvent(new MessageCode(140)), 1);
        until(() -> marks.queryAllDataCount() == 3);
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_BOOKMARK);
        Bookmark2 noteOnB = (Bookmark2) marks.querySingleData(BookmarkDao.Properties.Type.eq(2));
        replies.post(new NoteEditEvent(Activity.class, noteOnB.getId(), "B的想法"), 1);
        until(() -> pending.queryAllDataCount() == 0);
        Bookmark2 bookmarkOnB = (Bookmark2) marks.querySingleData(BookmarkDao.Properties.Type.eq(1));
        replies.post(new DeleteResultEvent(Activity.class, 1, bookmarkOnB.getId()), 1);
        syncMarks();
        assertEquals(2, marks.queryAllDataCount());

        // Phone A again.
        books.deleteAllData();
        marks.deleteAllData();
        books.insertData(bookOnA);
        for (Object mark : marksOnA) {
            marks.insertData(mark);
        }
        syncMarks();
        assertEquals(1, marks.queryAllDataCount());
        assertEquals("B的想法", ((Bookmark2) marks.queryData().get(0)).getRemark());
    }

    /** The bookmark and note syncs (179, 180), each until it has answered. */
    private void syncMarks() {
        for (int tag : new int[] {179, 180}) {
            replies.events.clear();
            replies.post(new MessageEvent(new MessageCode(tag)), 1);
        }
    }

    @Test
    public void aClassificationRenamedOrDeletedAfterItsSyncStaysSo() {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        IydBaseData sorts = app.getDataManager().getData(DataType.CLASSIFICATION);
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_SORT);
        ShelfSortEvent add = new ShelfSortEvent(0, SortActionType.ADD);
        add.setName("历史");
        synced(add, pending);

        synced(renamed((BookClassification) sorts.queryData().get(0), "史记"), pending);
        assertEquals(1, sorts.queryAllDataCount());
        assertEquals("史记", ((BookClassification) sorts.queryData().get(0)).getName());
        // Another device that still holds it as 历史 renames it with its sync.
        BookClassification other = (BookClassification) sorts.queryData().get(0);
        other.setName("历史");
        sorts.updateData(other);
        app.getEventBus().post(new MessageEvent(new MessageCode(177)));
        until(() -> sorts.queryAllDataCount() == 1 && "史记".equals(((BookClassification) sorts.queryData().get(0)).getName()));

        ShelfSortEvent delete = new ShelfSortEvent(0, SortActionType.DELETE);
        BookClassification deleted = (BookClassification) sorts.queryData().get(0);
        delete.setId(deleted.getId());
        synced(delete, pending);
        // Another device that still holds it loses it with its sync.
        deleted.setId(null);
        sorts.insertData(deleted);
        app.getEventBus().post(new MessageEvent(new MessageCode(177)));
        until(() -> sorts.queryAllDataCount() == 0);
        // The next sync brings back nothing deleted.
        add.setName("地理");
        synced(add, pending);
        assertEquals(1, sorts.queryAllDataCount());
        assertEquals("地理", ((BookClassification) sorts.queryData().get(0)).getName());

        // A rename to the name of a classification made later and deleted keeps the renamed one.
        add.setName("历史");
        synced(add, pending);
        delete.setId(((BookClassification) sorts.querySingleData(BookClassificationDao.Properties.Name.eq("历史"))).getId());
        synced(delete, pending);
        synced(renamed((BookClassification) sorts.queryData().get(0), "历史"), pending);
        assertEquals(1, sorts.queryAllDataCount());
        assertEquals("历史", ((BookClassification) sorts.queryData().get(0)).getName());
    }

    @Test
    public void aClassificationRenamedBeforeItsSyncGoesUpOnceUnderItsNewName() {
        PrefUtil.putString(SPKey.USER_ID, "");
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_SORT);
        ShelfSortEvent add = new ShelfSortEvent(0, SortActionType.ADD);
        add.setName("小说");
        replies.post(add, 1);
        replies.events.clear();
        replies.post(renamed((BookClassification) app.getDataManager().getData(DataType.CLASSIFICATION).queryData().get(0), "科幻"), 1);
        assertEquals(1, pending.queryAllDataCount());
        assertEquals("科幻", ((SyncSort) pending.queryData().get(0)).getSortName());
    }

    @Test
    public void aCloudBookKeepsItsClassificationThroughARenameAndLeavesIt() {
        collected();
        IydBaseData books = app.getDataManager().getData(DataType.BOOK);
        IydBaseData shelfChanges = app.getDataManager().getData(DataType.SYNC_BOOK);
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_SORT);
        ShelfSortEvent add = new ShelfSortEvent(0, SortActionType.ADD);
        add.setName("历史");
        synced(add, pending);
        BookClassification sort = (BookClassification) app.getDataManager().getData(DataType.CLASSIFICATION).queryData().get(0);
        moved(restored(books, false), sort.getId(), shelfChanges);
        synced(renamed(sort, "科幻"), pending);
        assertEquals(sort.getId(), restored(books, true).getClassificationId());

        moved(restored(books, false), 0, shelfChanges);
        assertFalse(sort.getId().equals(restored(books, true).getClassificationId()));
    }

    /** The shelf's book 10001; lost first and brought back by "sync now" when lost is set. */
    private Book restored(IydBaseData books, boolean lost) {
        if (lost) {
            books.deleteAllData();
            replies.events.clear();
            app.getEventBus().post(new MessageEvent(new MessageCode(true)));
            // It answers six times (177 answers only a failure): 147 and the bookmark sync that follows
            // it, 180, 140, and the bookmark and note syncs that 140 starts for the books it put back.
            until(() -> replies.find(RefreshShelfEvent.class, 0) != null && answers() == 6);
        }
        return (Book) books.querySingleData(BookDao.Properties.BookId.eq("10001"));
    }

    /**
     * The book moved into a classification (0: none), until its shelf change is synced (147) and the
     * bookmark sync that follows has answered too.
     */
    private void moved(Book book, long classificationId, IydBaseData shelfChanges) {
        replies.events.clear();
        app.getEventBus().post(new BookSortEvent(classificationId, Arrays.asList(book), null, null));
        until(() -> answers() == 2 && shelfChanges.queryAllDataCount() == 0);
    }

    /** The shelf's rename of the classification to name. */
    private static ShelfSortEvent renamed(BookClassification sort, String name) {
        ShelfSortEvent rename = new ShelfSortEvent(0, SortActionType.UPDATE);
        rename.setNewClassification(sort);
        rename.setNewName(name);
        return rename;
    }

    /** A classification change on the shelf, until its sync (177) has answered. */
    private void synced(ShelfSortEvent change, IydBaseData pending) {
        replies.events.clear();
        replies.post(change, 1);
        until(() -> pending.queryAllDataCount() == 0);
    }

    private void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            replies.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void twoNotesFromOnePlaceKeepTheirOwnRemarksThroughTheSync() {
        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        long bookId = collected().getId();
        // Two selections that start at one character: a word, then the whole sentence.
        replies.post(new BookmarkWithSelectionEvent(Activity.class, bookId, "02", "第二章", "5", "7", 2,
                "桥与", "短的", "桥与", 0.4f, "10001"), 1);
        replies.post(new BookmarkWithSelectionEvent(Activity.class, bookId, "02", "第二章", "5", "12", 2,
                "桥与人和雾里的灯", "长的", "桥与人和雾里的灯", 0.4f, "10001"), 1);
        syncMarks();
        assertEquals("短的", remarkOf(marks, "7"));
        assertEquals("长的", remarkOf(marks, "12"));

        // A new install of the same account gets both back.
        marks.deleteAllData();
        syncMarks();
        assertEquals(2, marks.queryAllDataCount());
        assertEquals("短的", remarkOf(marks, "7"));
        assertEquals("长的", remarkOf(marks, "12"));

        // Deleting one of them leaves the other.
        replies.post(new DeleteResultEvent(Activity.class, 2,
                ((Bookmark2) marks.querySingleData(BookmarkDao.Properties.EndPos.eq("7"))).getId()), 1);
        syncMarks();
        assertEquals(1, marks.queryAllDataCount());
        assertEquals("长的", remarkOf(marks, "12"));
    }

    /** The signed-in user's book 10001 collected and its shelf change gone up (147). */
    private Book collected() {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        IydBaseData shelfChanges = app.getDataManager().getData(DataType.SYNC_BOOK);
        app.getEventBus().post(new CollectBookEvent("10001", null, "1", null, 0));
        // the shelf change's answer, then that of the bookmark sync which follows it
        until(() -> answers() == 2 && shelfChanges.queryAllDataCount() == 0);
        return (Book) app.getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq("10001"));
    }

    /** The sync answers come so far. */
    private long answers() {
        return replies.events.stream().filter(e -> e instanceof MessageEvent && ((MessageEvent) e).tag == 1).count();
    }

    /** The remark of the note whose selection ends at endPos. */
    private static String remarkOf(IydBaseData marks, String endPos) {
        return ((Bookmark2) marks.querySingleData(BookmarkDao.Properties.EndPos.eq(endPos))).getRemark();
    }

    @Test
    public void noSyncWithoutAUser() {
        PrefUtil.putString(SPKey.USER_ID, "");
        assertFalse(replies.<MessageEvent>post(new MessageEvent(new MessageCode(true)), 1).data.success);
    }
}
