package com.belderix.iyd.iydaction.bookCity.knowledge.latest;

import static org.junit.Assert.assertEquals;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.GetKnowledgeCountEvent;
import com.belderix.iydcore.event.d.a.GetKnowledgeDataFromDBEvent;
import com.belderix.iydcore.event.d.a.GetKnowledgeDataFromNetEvent;
import com.belderix.iydtools.app.IydBaseApplication;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The latest knowledge list: pages kept in the cache, read back and counted; a failed fetch. */
@RunWith(RobolectricTestRunner.class)
public class LatestKnowledgeTest {

    IydBaseApplication app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void pagesAreCachedThenReadAndCounted() {
        KnowledgeCache.savePage(app, KnowledgeCache.LATEST, "{\"flag\":1,\"data\":[{\"id\":\"a\",\"title\":\"A\"}]}", true);
        KnowledgeCache.savePage(app, KnowledgeCache.LATEST, "{\"flag\":1,\"data\":[{\"id\":\"b\",\"title\":\"B\"}]}", false);
        GetKnowledgeDataFromDBEvent list = replies.post(new GetKnowledgeDataFromDBEvent(LatestKnowledgeTest.class), 1);
        assertEquals("B", list.items.get(1).getTitle());
        assertEquals(2, replies.<GetKnowledgeCountEvent>post(new GetKnowledgeCountEvent(LatestKnowledgeTest.class), 1).count);
    }

    @Test
    public void failedFetchAnswersTag2AndKeepsTheCache() throws Exception {
        KnowledgeCache.savePage(app, KnowledgeCache.LATEST, "{\"flag\":1,\"data\":[{\"id\":\"a\"}]}", true);
        Device.startBackend();
        // The backend is down: the request fails.
        BackendServer.stop();
        try {
            replies.post(new GetKnowledgeDataFromNetEvent(LatestKnowledgeTest.class, 1), 2);
        } finally {
            Device.stopBackend();
        }
        assertEquals(1, KnowledgeCache.readArray(app, KnowledgeCache.LATEST).length());
    }
}
