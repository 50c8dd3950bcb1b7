package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.CheckKnowledgeIsCollectEvent;
import com.belderix.iydcore.event.d.a.GetFavKnowledgeDataFromDBEvent;
import com.belderix.iydcore.event.d.a.SynKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.CollectionKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.DeleteKnowledgeEvent;
import com.belderix.iydtools.app.IydBaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import device.Device;

/** Knowledge favourites: collect from a page, check, list, delete, and a sync the server fails. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteKnowledgeTest {

    IydBaseApplication app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void collectedItemIsListedUntilDeleted() throws Exception {
        AppPage page = new AppPage(app);
        page.call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"collection_knowledge\","
                + "\"data\":{\"id\":\"k1\",\"title\":\"Tea\",\"epubUrl\":\"http://x/k1.zip\"}}}");
        replies.await(CollectionKnowledgeEvent.class, 1);
        assertTrue(replies.<CheckKnowledgeIsCollectEvent>post(new CheckKnowledgeIsCollectEvent(FavoriteKnowledgeTest.class, "k1"), 1).isCollect);
        GetFavKnowledgeDataFromDBEvent list = replies.post(new GetFavKnowledgeDataFromDBEvent(FavoriteKnowledgeTest.class), 1);
        assertEquals("Tea", list.items.get(0).getTitle());
        assertEquals("http://x/k1.zip", list.items.get(0).getDownloadUrl());

        page.call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"del_knowledge\",\"data\":{\"id\":\"k1\"}}}");
        DeleteKnowledgeEvent deleted = replies.await(DeleteKnowledgeEvent.class, 1);
        assertEquals("webview_del", deleted.ref);
        assertEquals("k1", deleted.id);
        replies.events.clear();
        assertFalse(replies.<CheckKnowledgeIsCollectEvent>post(new CheckKnowledgeIsCollectEvent(FavoriteKnowledgeTest.class, "k1"), 1).isCollect);
    }

    @Test
    public void itemWithoutIdOrUnknownDeleteIsRefused() {
        replies.post(new CollectionKnowledgeEvent("{\"title\":\"No id\"}"), 2);
        replies.post(new DeleteKnowledgeEvent("nothing", "x"), 2);
        assertEquals(0, KnowledgeCache.readArray(app, KnowledgeCache.FAVORITE).length());
    }

    @Test
    public void failedSyncKeepsTheLocalFavourites() throws Exception {
        replies.post(new CollectionKnowledgeEvent("{\"id\":\"k2\",\"title\":\"Ink\"}"), 1);
        Device.startBackend();
        try {
            replies.post(new SynKnowledgeEvent(FavoriteKnowledgeTest.class), 2);
        } finally {
            Device.stopBackend();
        }
        assertEquals(1, KnowledgeCache.readArray(app, KnowledgeCache.FAVORITE).length());
    }
}
