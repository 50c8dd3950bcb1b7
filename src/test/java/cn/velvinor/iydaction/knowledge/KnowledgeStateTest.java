package cn.velvinor.iydaction.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.d.a.CleanKnowledgeCacheEvent;
import com.belderix.iydcore.event.d.a.GetKnowledgeAtStateEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.utils.PathUtils;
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
            app.getEventBus().post(new GetKnowledgeAtStateEvent("k1", "page.onState", "http://page"));
            JsCallbackEvent js = replies.await(JsCallbackEvent.class, 0);
            assertEquals("page.onState(\"0\")", js.script);
            assertEquals("http://page", js.url);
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
