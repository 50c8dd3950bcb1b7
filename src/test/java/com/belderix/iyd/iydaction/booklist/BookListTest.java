package com.belderix.iyd.iydaction.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.DefaultBus;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.booklist.GetBooksListEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A book list from a web page opens as the user's own (publish mode) or as someone else's (collection mode). */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        DefaultBus.reset();
    }

    @Test
    public void bookListOpensInTheModeOfItsOwner() {
        app.getEventBus().post(new GetBooksListEvent(Activity.class, 7, "true"));
        OpenSkinPageEvent own = replies.await(OpenSkinPageEvent.class, 0);
        assertEquals("booklist_publish_list", own.ref);
        assertEquals(7, own.booklistId);
        assertTrue(own.url.startsWith(ApiUrls.BOOK_LIST_INFO_URL) && own.url.endsWith("booklistId=7"));

        replies.events.clear();
        app.getEventBus().post(new GetBooksListEvent(Activity.class, 8, "false"));
        assertEquals("booklist_collection_list", replies.await(OpenSkinPageEvent.class, 0).ref);
    }
}
