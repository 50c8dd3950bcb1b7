package com.belderix.iyd.iydaction.iydbookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncBookmark;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.booknote.BookNoteListEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iydcore.event.shelf.AddWiFiBookEvent;
import com.belderix.iydcore.event.shelf.DeleteBooksEvent;
import com.belderix.iydcore.event.shelf.InitShelfEvent;
import com.belderix.iydcore.event.shelf.NoteEditEvent;
import com.belderix.iydcore.event.shelf.OrderShelfItemEvent;
import com.belderix.iydcore.event.shelf.PushBookUpDateEvent;
import com.belderix.iydcore.event.shelf.PushBookUpDateStateEvent;
import com.belderix.iydcore.event.shelf.UpdateShelfAllClassificationEvent;
import com.belderix.iydcore.event.shelf.UpdateShelfSortEvent;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import device.Device;
import ui.IydReaderActivity;

/** The shelf's jobs: the rows they write and the replies the shelf screens wait for. */
@RunWith(RobolectricTestRunner.class)
public class ShelfActionsTest {

    IydVenusApp app;
    Replies replies;
    IydBaseData books;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
        books = app.getDataManager().getData(DataType.BOOK);
    }

    Book book(String bookId, String name, String path, long added) {
        Book book = new Book();
        book.setBookId(bookId);
        book.setBookName(name);
        book.setFilePath(path);
        book.setAddedFrom((byte) 0);
        book.setAddedDate(new Date(added));
        book.setLastReadDate(new Date(added));
        books.insertData(book);
        return book;
    }

    String file(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        FileWriter writer = new FileWriter(file);
        writer.write("text");
        writer.close();
        return file.getAbsolutePath();
    }

    @Test
    public void sendBookFromAPageHandsItsPresentFileToWeChatOrTheShareChooser() throws Exception {
        book("10001", "春水集", null, 1);
        PrefUtil.putString(SPKey.USER_ID, "2001");
        AppPage page = new AppPage(app);
        String sendBook = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"send_book\",\"data\":{\"bookId\":\"10001\"}}}";
        page.call(sendBook);
        Intent[] started = new Intent[1];
        AppPage.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("春水集.iyd2", send.getStringExtra(Intent.EXTRA_SUBJECT));
        JSONObject present = new JSONObject(FileUtils.readFile(StorageUtil.getStoragePath() + "sendbook/春水集.iyd2"));
        assertEquals("10001", present.getString("bookId"));
        assertEquals("2001", present.getString("sendUserId"));

        // With WeChat on the phone the present goes straight to it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        page.call(sendBook);
        AppPage.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", started[0].getPackage());
        assertEquals("春水集.iyd2", started[0].getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void deletingBooksRemovesRowsNotesAndFilesAndQueuesTheSync() throws Exception {
        Book book = book("b1", "One", file("one.iydt"), 1);
        Bookmark2 note = new Bookmark2();
        note.setBookId(book.getId());
        note.setType(2);
        app.getDataManager().getData(DataType.BOOKMARK).insertData(note);

        DeleteBooksEvent reply = replies.post(new DeleteBooksEvent(Collections.singletonList(book), true, ShelfActionsTest.class), 1);

        assertEquals(ShelfActionsTest.class, reply.sourceClass);
        assertEquals(0, books.queryAllDataCount());
        assertEquals(0, app.getDataManager().getData(DataType.BOOKMARK).queryAllDataCount());
        assertFalse(new File(book.getFilePath()).exists());
        SyncRecord record = (SyncRecord) app.getDataManager().getData(DataType.SYNC_BOOK).queryData().get(0);
        assertEquals("del", record.getOperation());
        assertEquals("b1", record.getBookId());
        SyncBookmark noteGone = (SyncBookmark) app.getDataManager().getData(DataType.SYNC_BOOKMARK).queryData().get(0);
        assertEquals("del", noteGone.getOperation());
        assertEquals("b1", noteGone.getBookId());
        // the deletion goes up to the cloud shelf at once (147)
        assertEquals(147, replies.await(MessageEvent.class, 0).code.syncTag);
    }

    @Test
    public void deletingNoBooksAnswersNothing() {
        app.getEventBus().post(new DeleteBooksEvent(Collections.<Book>emptyList(), false, ShelfActionsTest.class));
        replies.settle();
        assertNull(replies.find(DeleteBooksEvent.class, 1));
    }

    @Test
    public void openingAShelfBookStartsItsReader() throws Exception {
        Book book = book("b2", "Two", file("two.iydt"), 1);

        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, book));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);

        assertEquals(ShelfActionsTest.class, open.targetClass);
        assertEquals(IydReaderActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(book.getId().longValue(), open.intent.getLongExtra("bookId", -1));
        assertEquals(book.getFilePath(), open.intent.getStringExtra("bookPath"));
    }

    @Test
    public void officeBookOpensInWpsOrAsksTheScreenToOfferIt() throws Exception {
        Book book = book("b5", "Five", file("five.doc"), 1);

        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, book));
        WpsInstalledEvent ask = replies.await(WpsInstalledEvent.class, 0);
        assertEquals(ShelfActionsTest.class, ask.mClsFrom);
        assertNull(replies.find(OpenActivityEvent.class, 0));

        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(app.getPackageManager()).installPackage(wps);
        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, book));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);
        assertEquals("cn.wps.moffice_eng", open.intent.getPackage());
        assertEquals("application/msword", open.intent.getType());
    }

    @Test
    public void openingABookWithoutFileOrdersItFirst() throws Exception {
        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, "b3", "c1", null));
        PacksOrderEvent order = replies.await(PacksOrderEvent.class, 0);
        assertEquals("b3", order.bookId);
        assertEquals("c1", order.chapterId);
        assertTrue(order.downloadCurChapter);
        assertEquals(OpenBookEvent.class.getName(), order.eventName);
        assertNull(replies.find(OpenActivityEvent.class, 0));

        // The order's own reports: its start asks for no second order, and of the chapters it
        // downloads only the first opens the book.
        book("b3", "Three", file("three.iydt"), 1);
        OpenBookEvent ready = new OpenBookEvent();
        ready.tag = 1;
        ready.id = "b3";
        ready.index = 1;
        app.getEventBus().post(ready);
        replies.settle();
        assertNull(replies.find(OpenActivityEvent.class, 0));
        ready.index = 0;
        app.getEventBus().post(ready);
        replies.await(OpenActivityEvent.class, 0);
        int orders = 0;
        for (Object event : replies.events) {
            orders += event instanceof PacksOrderEvent ? 1 : 0;
        }
        assertEquals(1, orders);

        // A PDF edition (collected from a page) is asked for as the PDF.
        Book pdf = book("b7", "Seven", null, 1);
        pdf.setDownloadStatus("PDF");
        books.updateData(pdf);
        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, pdf));
        assertEquals("b7", replies.await(PdfOpenEvent.class, 0).bookid);
        // so is one downloaded (its status the copy it is) whose file another app deleted
        pdf.setDownloadStatus("download");
        pdf.setFilePath(new File(app.getFilesDir(), "seven.pdf").getPath());
        books.updateData(pdf);
        replies.events.clear();
        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, pdf));
        assertEquals("b7", replies.await(PdfOpenEvent.class, 0).bookid);
        assertNull(replies.find(PacksOrderEvent.class, 0));

        // A file of the phone that is gone goes to the reader, which tells that it can't open it.
        Book gone = book(null, "Gone", new File(app.getFilesDir(), "gone.txt").getPath(), 1);
        app.getEventBus().post(new OpenBookEvent(ShelfActionsTest.class, gone));
        assertEquals(gone.getFilePath(), replies.await(OpenActivityEvent.class, 0).intent.getStringExtra("bookPath"));
    }

    @Test
    public void notesListGroupsTheNotesByBook() {
        Book book = book("b4", "Four", null, 1);
        for (int type : new int[]{2, 2, 1}) {
            Bookmark2 mark = new Bookmark2();
            mark.setBookId(book.getId());
            mark.setType(type);
            mark.setDate(new Date(1000L * app.getDataManager().getData(DataType.BOOKMARK).queryAllDataCount()));
            app.getDataManager().getData(DataType.BOOKMARK).insertData(mark);
        }
        BookNoteListEvent reply = replies.post(new BookNoteListEvent(ShelfActionsTest.class), 1);
        assertEquals(1, reply.bookNoteMap.size());
        List<Bookmark2> notes = reply.bookNoteMap.values().iterator().next();
        assertEquals(2, notes.size());
        // latest first: the list shows the book's newest note and date at the top
        assertEquals(1000L, notes.get(0).getDate().getTime());
    }

    @Test
    public void editedRemarkIsSavedAndQueuedForTheNoteSync() {
        Book book = book("b5", "Five", null, 1);
        Bookmark2 mark = new Bookmark2();
        mark.setBookId(book.getId());
        mark.setType(2);
        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        marks.insertData(mark);

        replies.post(new NoteEditEvent(ShelfActionsTest.class, mark.getId(), "mine"), 1);

        assertEquals("mine", ((Bookmark2) marks.queryData().get(0)).getRemark());
        SyncBookmark sync = (SyncBookmark) app.getDataManager().getData(DataType.SYNC_BOOKMARK).queryData().get(0);
        assertEquals("update", sync.getOperation());
        assertEquals("b5", sync.getBookId());
        assertEquals(2, replies.post(new NoteEditEvent(ShelfActionsTest.class, 999L, "x"), 2).tag);
    }

    @Test
    public void wifiBookGoesOnTheShelfOnce() throws Exception {
        String path = file("sent.txt");
        AddWiFiBookEvent reply = replies.post(new AddWiFiBookEvent(path), 1);
        assertEquals("sent", reply.book.getBookName());
        assertEquals(1, reply.book.getAddedFrom());
        replies.events.clear();
        assertEquals(2, replies.post(new AddWiFiBookEvent(path), 2).tag);
        assertEquals(1, books.queryAllDataCount());
    }

    @Test
    public void shelfOrderIsAppliedAndKept() {
        Book old = book("old", "Old", null, 1000);
        book("new", "New", null, 2000);
        old.setLastReadDate(new Date(3000));
        books.updateData(old);
        OrderShelfItemEvent reply = replies.post(new OrderShelfItemEvent(18), 1);
        assertEquals("new", reply.books.get(0).getBookId());
        assertEquals(18, PrefUtil.getInt(SPKey.BOOK_QUEUE, 0));
        replies.events.clear();
        replies.post(new OrderShelfItemEvent(5), 2);
        assertEquals(18, PrefUtil.getInt(SPKey.BOOK_QUEUE, 0));
        replies.events.clear();
        assertEquals("old", replies.<OrderShelfItemEvent>post(new OrderShelfItemEvent(17), 1).books.get(0).getBookId());
    }

    @Test
    public void pushedUpdatesMarkShelfBooksUntilRead() {
        book("b6", "Six", null, 1);
        book("b8", "Eight", null, 1);
        assertEquals("b6", replies.<PushBookUpDateEvent>post(new PushBookUpDateEvent("b6, gone"), 1).bookIds);
        // a later push keeps the earlier marks
        replies.events.clear();
        assertEquals("b6,b8", replies.<PushBookUpDateEvent>post(new PushBookUpDateEvent("b8"), 1).bookIds);
        replies.events.clear();
        assertTrue(replies.<PushBookUpDateStateEvent>post(new PushBookUpDateStateEvent("b6", true), 1).isUpdate);
        replies.events.clear();
        assertFalse(replies.<PushBookUpDateStateEvent>post(new PushBookUpDateStateEvent("b6", false), 1).isUpdate);
    }

    @Test
    public void serverSortsAreMergedAndOrphanedBooksReturnToAll() {
        IydBaseData sorts = app.getDataManager().getData(DataType.CLASSIFICATION);
        BookClassification local = new BookClassification();
        local.setName("Mine");
        sorts.insertData(local);
        BookClassification known = new BookClassification();
        known.setName("Mine");
        known.setExtIntA(7);
        BookClassification fresh = new BookClassification();
        fresh.setName("New");
        fresh.setExtIntA(8);

        List<BookClassification> list = Arrays.asList(known, fresh);
        assertEquals(1, replies.<UpdateShelfSortEvent>post(new UpdateShelfSortEvent(list), 1).count);
        assertEquals(2, sorts.queryAllDataCount());
        assertEquals(Integer.valueOf(7), ((BookClassification) sorts.queryData().get(0)).getExtIntA());
        // renamed on the server: the row with its server id takes the new name, none is added
        BookClassification renamed = new BookClassification();
        renamed.setName("Novels");
        renamed.setExtIntA(7);
        replies.events.clear();
        assertEquals(0, replies.<UpdateShelfSortEvent>post(new UpdateShelfSortEvent(Arrays.asList(renamed)), 1).count);
        assertEquals("Novels", ((BookClassification) sorts.queryData().get(0)).getName());

        Book book = book("b7", "Seven", null, 1);
        book.setClassificationId(999L);
        books.updateData(book);
        assertEquals(1, replies.<UpdateShelfAllClassificationEvent>post(new UpdateShelfAllClassificationEvent(), 1).count);
        assertNull(((Book) books.queryData().get(0)).getClassificationId());
    }

    @Test
    public void aSearchPutsTheShelfsMatchesFirstInTheShelfsOrderEachOnce() throws Exception {
        Book older = book("s1", "河流上", null, 1000);
        older.setLastReadDate(new Date(3000));
        books.updateData(older);
        book("s2", "河流下", null, 2000);
        // renamed by the user: found by either name, listed once
        Book renamed = book("s3", "河流中", null, 500);
        renamed.setCustomName("我的河流");
        books.updateData(renamed);
        Book other = book("s4", "山", null, 400);
        other.setCustomName("河流旁");
        books.updateData(other);
        // the shelf ordered by when books were added
        PrefUtil.putInt(SPKey.BOOK_QUEUE, 18);
        Device.startBackend();
        try {
            SearchBookEvent reply = replies.post(new SearchBookEvent(ShelfActionsTest.class, new HashMap<String, String>(), "河流"), 1);
            StringBuilder shelf = new StringBuilder();
            for (int i = 0; i < reply.results.size(); i++) {
                if (reply.results.get(i).book != null) {
                    shelf.append(reply.results.get(i).book.getBookId()).append(' ');
                }
            }
            assertEquals("s2 s1 s3 s4 ", shelf.toString());
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void builtInBooksJoinTheShelfBelowTheThreeBooksLastRead() {
        for (int i = 1; i <= 4; i++) {
            book("u" + i, "Mine " + i, null, i);
        }
        // the start prepares the shelf, adding the books that come with the app
        replies.post(new InitShelfEvent(), 1);

        StringBuilder shelf = new StringBuilder();
        for (Object row : books.queryDataOrderDesc(BookDao.Properties.LastReadDate)) {
            shelf.append(((Book) row).getBookId().startsWith("u") ? ((Book) row).getBookId() : "built").append(' ');
        }
        assertEquals("u4 u3 u2 built built u1 ", shelf.toString());
        Book builtIn = (Book) books.querySingleData(BookDao.Properties.BookId.eq("900002"));
        assertEquals("雨夜读书", builtIn.getBookName());
        assertTrue(new File(builtIn.getFilePath()).exists());
    }
}
