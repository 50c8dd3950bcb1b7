package com.belderix.iyd.iydaction.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.book.CommentEvent;
import com.belderix.iydcore.event.share.AdLoadEvent;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.net.NetCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import device.Device;

/** The share-order ad of a recharge result, and the comment panel that shows only with comments. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionsTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    @Test
    public void shareOrderAdIsTheStoredOneOrNone() {
        assertEquals("RechargeActivityResult", replies.<AdLoadEvent>post(new AdLoadEvent("RechargeActivityResult"), 2).action);
        AdCache.put(app, "share_order_zhike", "{\"adId\":\"lucky\",\"adName\":\"红包\",\"expiredate\":\"2999-01-01\"}");
        replies.events.clear();
        assertEquals("lucky", replies.<AdLoadEvent>post(new AdLoadEvent("RechargeActivityResult"), 1).adModel.getAdId());
    }

    @Test
    public void commentsAreLoadedOnlyForABookThatHasSome() throws Exception {
        Device.startBackend();
        CommentEvent ask = new CommentEvent();
        ask.bookId = "10002";
        ask.commentTag = "book";
        ask.sourceClass = Activity.class;
        app.getEventBus().post(ask);
        replies.settle();
        assertNull(replies.find(CommentEvent.class, 1));

        Map<String, String> comment = new HashMap<String, String>();
        comment.put("book_id", "10002");
        comment.put("user_id", "20170001");
        comment.put("comment_content", "好书");
        app.getHttpManager().post("http://forum.example/v2/Comment/add_comment", ShareActionsTest.class, "add", comment,
                new IgnoredCallback());
        // the book is asked for again once the server has the comment
        for (int i = 0; i < 50 && app.getHttpManager().isRunning("add"); i++) {
            replies.settle();
        }
        app.getEventBus().post(ask);
        CommentEvent load = replies.await(CommentEvent.class, 1);
        assertEquals("book", load.commentTag);
        assertEquals(Activity.class, load.sourceClass);
    }

    static class IgnoredCallback extends NetCallback {
        @Override
        public void onSuccess(int statusCode, Response response, String body) {
        }

        @Override
        public void onFailure(int statusCode, String message, Throwable throwable) {
        }
    }
}
