package cn.velvinor.iydaction.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.event.d.a.CleanKnowledgeCacheEvent;
import com.belderix.iydcore.event.d.a.GetKnowledgeAtStateEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.event.web.knowledge.RecommendKnowledgeItemEvent;
import com.belderix.iydcore.utils.PathUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/** Cleaning the downloaded knowledge items, and a page's state query the server cannot answer. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeStateTest {

    IydBaseApplication app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void cleaningDeletesTheDownloadedItems() throws Exception {
        File folder = new File(PathUtils.getKnowledgeDir() + "k1");
        folder.mkdirs();
        FileWriter writer = new FileWriter(new File(folder, "index.html"));
        writer.write("<html/>");
        writer.close();
        CleanKnowledgeCacheEvent reply = replies.post(new CleanKnowledgeCacheEvent(KnowledgeStateTest.class), 1);
        assertEquals(7, reply.size);
        assertFalse(new File(PathUtils.getKnowledgeDir()).exists());
    }

    @Test
    public void stateQueryAnswersThePageEvenWhenTheServerFails() throws Exception {
        Device.startBackend();
        // The backend is down: the request fails.
        BackendServer.stop();
        try {
            new AppPage(app).call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"get_knowledge_attention_state\","
                    + "\"data\":{\"id\":\"k1\",\"jsFunc\":\"page.onState\"}}}");
            JsCallbackEvent js = replies.await(JsCallbackEvent.class, 0);
            assertEquals("page.onState(\"0\")", js.script);
            assertTrue(js.url, js.url.startsWith(AppPage.URL));
            assertEquals("k1", replies.find(GetKnowledgeAtStateEvent.class, 0).id);
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void aRecommendationFromThePageIsTheStateThePageIsAnswered() throws Exception {
        Device.startBackend();
        try {
            PrefUtil.putString(SPKey.USER_ID, "20170001");
            AppPage page = new AppPage(app);
            page.call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"recommend_knowledge_item\","
                    + "\"data\":{\"url\":\"http://s.main-site.example/files/knowledge/k3/index.html\"}}}");
            replies.await(RecommendKnowledgeItemEvent.class, 1);
            page.call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"get_knowledge_recommend_state\","
                    + "\"data\":{\"id\":\"k3\",\"jsFunc\":\"page.onRecommend\"}}}");
            JsCallbackEvent js = replies.await(JsCallbackEvent.class, 0);
            assertEquals("page.onRecommend(\"1\")", js.script);
            assertTrue(js.url, js.url.startsWith(AppPage.URL));
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void unsafeCallbackNameIsIgnored() {
        app.getEventBus().post(new GetKnowledgeAtStateEvent("k1", "alert(1);x", "http://page"));
        replies.settle();
        assertNull(replies.find(JsCallbackEvent.class, 0));
    }
}
