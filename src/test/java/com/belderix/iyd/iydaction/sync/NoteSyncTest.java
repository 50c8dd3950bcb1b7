package com.belderix.iyd.iydaction.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.DefaultBus;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkWithSelectionEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.velvinor.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The note sync (tag 180) against the stand-in backend: a new note goes up, and comes back when lost. */
@RunWith(RobolectricTestRunner.class)
public class NoteSyncTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        DefaultBus.reset();
    }

    @Test
    public void noteGoesUpAndComesBackAfterItWasLost() {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        Book book = new Book();
        book.setBookId("10001");
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        replies.post(new BookmarkWithSelectionEvent(Activity.class, book.getId(), "02", "第二章", "5", "9", 2,
                "桥与人", "好句", "桥与人", 0.4f, "10001"), 1);
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_BOOKMARK);
        assertEquals(1, pending.queryAllDataCount());

        MessageEvent done = replies.post(new MessageEvent(new MessageCode(180)), 1);
        assertTrue(done.data.success);
        assertEquals(0, pending.queryAllDataCount());

        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        marks.deleteAllData();
        replies.events.clear();
        replies.post(new MessageEvent(new MessageCode(180)), 1);
        Bookmark2 back = (Bookmark2) marks.queryData().get(0);
        assertEquals("5", back.getStartPos());
        assertEquals("桥与人", back.getContent());
    }

    @Test
    public void noSyncWithoutAUser() {
        PrefUtil.putString(SPKey.USER_ID, "");
        assertFalse(replies.<MessageEvent>post(new MessageEvent(new MessageCode(true)), 1).data.success);
    }
}
